/*
 * Sets an UgMobileMoneyFragment's presenter field, overwriting whatever it held before.
 */
package com.dallatra.visacardpayments.ugmobilemoney;

public final class UgMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(UgMobileMoneyFragment instance, UgMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
