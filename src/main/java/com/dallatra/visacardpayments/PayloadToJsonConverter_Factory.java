/*
 * Dagger factory that builds a new PayloadToJsonConverter on each get call, asking the provider
 * for Gson at that moment. Whether converters share one Gson therefore depends on what the
 * provider returns.
 */
package com.dallatra.visacardpayments;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayloadToJsonConverter_Factory implements Factory<PayloadToJsonConverter> {
  private final Provider<Gson> gsonProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private PayloadToJsonConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PayloadToJsonConverter get() {
    return new PayloadToJsonConverter(gsonProvider.get());
  }

  public static PayloadToJsonConverter_Factory create(Provider<Gson> gsonProvider) {
    return new PayloadToJsonConverter_Factory(gsonProvider);
  }
}
