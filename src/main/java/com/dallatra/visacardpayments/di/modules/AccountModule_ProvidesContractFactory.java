/*
 * Static bridge that reads the contract from an AccountModule; a null module throws
 * NullPointerException.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.account.AccountFragment;

public final class AccountModule_ProvidesContractFactory {
  public static AccountFragment proxyProvidesContract(AccountModule instance) {
    return instance.providesContract();
  }
}
