/*
 * Static bridge that reads the contract from an AchModule; a null module throws
 * NullPointerException.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.ach.AchFragment;

public final class AchModule_ProvidesContractFactory {
  public static AchFragment proxyProvidesContract(AchModule instance) {
    return instance.providesContract();
  }
}
