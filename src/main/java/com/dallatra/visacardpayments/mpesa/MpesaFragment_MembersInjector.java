/*
 * Sets an MpesaFragment's presenter field, overwriting its earlier value.
 */
package com.dallatra.visacardpayments.mpesa;

public final class MpesaFragment_MembersInjector {
  public static void injectPresenter(MpesaFragment instance, MpesaPresenter presenter) {
    instance.presenter = presenter;
  }
}
