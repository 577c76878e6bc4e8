/*
 * Creates a BankTransferPresenter from a context and fragment, while the validator and network
 * request are injected separately afterwards.
 */
package com.dallatra.visacardpayments.banktransfer;

import android.content.Context;

public final class BankTransferPresenter_Factory {
  public static BankTransferPresenter newBankTransferPresenter(Context context, BankTransferFragment contract) {
    return new BankTransferPresenter(context, contract);
  }
}
