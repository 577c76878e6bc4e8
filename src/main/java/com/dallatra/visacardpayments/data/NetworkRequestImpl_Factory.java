/*
 * Supplies NetworkRequestImpl objects by pulling a Retrofit, an ApiService and a Gson from the
 * three providers stored by create. The constructor is private, so create is the only way to build
 * the factory.
 */
package com.dallatra.visacardpayments.data;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkRequestImpl_Factory implements Factory<NetworkRequestImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiService> serviceProvider;

  private final Provider<Gson> gsonProvider;

  private NetworkRequestImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> serviceProvider, Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NetworkRequestImpl get() {
    // Asks each provider again on every call and caches nothing, so two calls always return two
    // distinct NetworkRequestImpl objects.
    return new NetworkRequestImpl(retrofitProvider.get(), serviceProvider.get(), gsonProvider.get());
  }

  public static NetworkRequestImpl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> serviceProvider, Provider<Gson> gsonProvider) {
    return new NetworkRequestImpl_Factory(retrofitProvider, serviceProvider, gsonProvider);
  }
}
