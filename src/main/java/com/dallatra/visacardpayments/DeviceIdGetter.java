/*
 * Keeps the Context and TelephonyManager passed to its constructor and exposes no methods of its
 * own.
 */
package com.dallatra.visacardpayments;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdGetter {
    private final Context context;
    private final TelephonyManager telephonyManager;

    public DeviceIdGetter(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }
}
