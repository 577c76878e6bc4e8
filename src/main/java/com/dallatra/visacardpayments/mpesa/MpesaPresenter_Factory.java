/*
 * Builds the presenter from a Context and its fragment, with injected fields still null.
 */
package com.dallatra.visacardpayments.mpesa;

import android.content.Context;

public final class MpesaPresenter_Factory {
  public static MpesaPresenter newMpesaPresenter(Context context, MpesaFragment contract) {
    return new MpesaPresenter(context, contract);
  }
}
