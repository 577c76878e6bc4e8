/*
 * Sets a GhMobileMoneyFragment's presenter field, overwriting whatever it held before.
 */
package com.dallatra.visacardpayments.ghmobilemoney;

public final class GhMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(GhMobileMoneyFragment instance, GhMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
