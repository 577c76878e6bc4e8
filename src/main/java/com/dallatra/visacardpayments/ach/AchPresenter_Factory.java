/*
 * Constructs an AchPresenter with only its context and fragment, so its other fields still need
 * injection.
 */
package com.dallatra.visacardpayments.ach;

import android.content.Context;

public final class AchPresenter_Factory {
  public static AchPresenter newAchPresenter(Context context, AchFragment contract) {
    return new AchPresenter(context, contract);
  }
}
