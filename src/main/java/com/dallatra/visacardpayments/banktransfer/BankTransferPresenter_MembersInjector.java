/*
 * Two static setters fill BankTransferPresenter's amountValidator and networkRequest by direct
 * assignment. Neither checks for null or depends on the other, so they may run in either order.
 */
package com.dallatra.visacardpayments.banktransfer;

import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;

public final class BankTransferPresenter_MembersInjector {
  public static void injectAmountValidator(BankTransferPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectNetworkRequest(BankTransferPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }
}
