/*
 * Supplies a Retrofit by delegating each get to NetworkModule, which builds a new instance per
 * call. The private constructor leaves create as the only entry.
 */
package com.dallatra.visacardpayments.di.modules;

import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class NetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private NetworkModule_ProvidesRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return module.providesRetrofit();
  }

  public static NetworkModule_ProvidesRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesRetrofitFactory(module);
  }
}
