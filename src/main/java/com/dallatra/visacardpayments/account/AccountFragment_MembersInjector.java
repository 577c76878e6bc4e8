/*
 * Assigns the fragment's public presenter field directly, which requires that field to be
 * non-private.
 */
package com.dallatra.visacardpayments.account;

public final class AccountFragment_MembersInjector {
  public static void injectPresenter(AccountFragment instance, AccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
