/*
 * Assigns the presenter straight into BankTransferFragment's public field, replacing any earlier
 * value.
 */
package com.dallatra.visacardpayments.banktransfer;

public final class BankTransferFragment_MembersInjector {
  public static void injectPresenter(BankTransferFragment instance, BankTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
