/*
 * Supplies a TelephonyManager by handing a Context from contextProvider to
 * AndroidModule.providesTelephonyManager. The module and the provider are fixed by create, since
 * the constructor is private.
 */
package com.dallatra.visacardpayments.di.modules;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule_ProvidesTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvidesTelephonyManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    // The provider is asked again on each call, and its Context, not the module's stored one, is
    // the one queried for the service.
    return module.providesTelephonyManager(contextProvider.get());
  }

  public static AndroidModule_ProvidesTelephonyManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesTelephonyManagerFactory(module, contextProvider);
  }
}
