/*
 * Builds an AccountPresenter with only its context and fragment, so member injection must follow.
 */
package com.dallatra.visacardpayments.account;

import android.content.Context;

public final class AccountPresenter_Factory {
  public static AccountPresenter newAccountPresenter(Context context, AccountFragment contract) {
    return new AccountPresenter(context, contract);
  }
}
