/*
 * Static bridge that reads the contract from an UgandaModule; a null module throws
 * NullPointerException.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.ugmobilemoney.UgMobileMoneyFragment;

public final class UgandaModule_ProvidesContractFactory {
  public static UgMobileMoneyFragment proxyProvidesContract(UgandaModule instance) {
    return instance.providesContract();
  }
}
