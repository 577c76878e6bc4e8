/*
 * Static bridge that reads the contract from an MpesaModule; a null module throws
 * NullPointerException.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.mpesa.MpesaFragment;

public final class MpesaModule_ProvidesContractFactory {
  public static MpesaFragment proxyProvidesContract(MpesaModule instance) {
    return instance.providesContract();
  }
}
