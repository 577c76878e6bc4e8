/*
 * Sets CardFragment's public presenter field directly, replacing any earlier value.
 */
package com.dallatra.visacardpayments.card;

public final class CardFragment_MembersInjector {
  public static void injectPresenter(CardFragment instance, CardPresenter presenter) {
    instance.presenter = presenter;
  }
}
