/*
 * Static bridge that reads the contract from a CardModule; a null module throws
 * NullPointerException.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.card.CardFragment;

public final class CardModule_ProvidesContractFactory {
  public static CardFragment proxyProvidesContract(CardModule instance) {
    return instance.providesContract();
  }
}
