/*
 * Supplies an ApiService by delegating each get to NetworkModule, which builds a new Retrofit
 * every time. Two gets therefore give two services over two separate Retrofits.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.data.ApiService;

import dagger.internal.Factory;

public final class NetworkModule_ProvidesApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private NetworkModule_ProvidesApiServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return module.providesApiService();
  }

  public static NetworkModule_ProvidesApiServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesApiServiceFactory(module);
  }
}
