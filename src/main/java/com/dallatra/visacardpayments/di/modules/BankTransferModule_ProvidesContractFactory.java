/*
 * Static bridge that reads the contract from a BankTransferModule; a null module throws
 * NullPointerException.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.banktransfer.BankTransferFragment;

public final class BankTransferModule_ProvidesContractFactory {
  public static BankTransferFragment proxyProvidesContract(BankTransferModule instance) {
    return instance.providesContract();
  }
}
