/*
 * Builds the presenter from a Context and its fragment, with every injected field still null.
 */
package com.dallatra.visacardpayments.ugmobilemoney;

import android.content.Context;

public final class UgMobileMoneyPresenter_Factory {
  public static UgMobileMoneyPresenter newUgMobileMoneyPresenter(Context context, UgMobileMoneyFragment contract) {
    return new UgMobileMoneyPresenter(context, contract);
  }
}
