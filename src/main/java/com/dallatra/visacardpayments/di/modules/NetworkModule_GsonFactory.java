/*
 * Supplies a Gson by calling the module's gson method on every get, so each call returns a new
 * Gson, never a shared one.
 */
package com.dallatra.visacardpayments.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class NetworkModule_GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  private NetworkModule_GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return module.gson();
  }

  public static NetworkModule_GsonFactory create(NetworkModule module) {
    return new NetworkModule_GsonFactory(module);
  }
}
