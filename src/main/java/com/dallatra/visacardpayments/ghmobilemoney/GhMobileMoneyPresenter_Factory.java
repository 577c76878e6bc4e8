/*
 * Builds the presenter from a Context and its fragment, with every injected field still null.
 */
package com.dallatra.visacardpayments.ghmobilemoney;

import android.content.Context;

public final class GhMobileMoneyPresenter_Factory {
  public static GhMobileMoneyPresenter newGhMobileMoneyPresenter(Context context, GhMobileMoneyFragment contract) {
    return new GhMobileMoneyPresenter(context, contract);
  }
}
