/*
 * Static bridge that reads the contract from a GhanaModule; a null module throws
 * NullPointerException.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.ghmobilemoney.GhMobileMoneyFragment;

public final class GhanaModule_ProvidesContractFactory {
  public static GhMobileMoneyFragment proxyProvidesContract(GhanaModule instance) {
    return instance.providesContract();
  }
}
