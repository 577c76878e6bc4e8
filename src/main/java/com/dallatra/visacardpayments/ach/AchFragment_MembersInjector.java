/*
 * Assigns the AchFragment's public presenter field directly.
 */
package com.dallatra.visacardpayments.ach;

public final class AchFragment_MembersInjector {
  public static void injectPresenter(AchFragment instance, AchPresenter presenter) {
    instance.presenter = presenter;
  }
}
