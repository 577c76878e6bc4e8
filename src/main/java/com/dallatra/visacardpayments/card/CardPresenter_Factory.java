/*
 * Builds a CardPresenter from a Context and its fragment, with every injected field still null.
 */
package com.dallatra.visacardpayments.card;

import android.content.Context;

public final class CardPresenter_Factory {
  public static CardPresenter newCardPresenter(Context context, CardFragment contract) {
    return new CardPresenter(context, contract);
  }
}
