/*
 * Stores one Context at construction and hands it out unchanged.
 */
package com.dallatra.visacardpayments.di.modules;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Provides the app's Context and the TelephonyManager taken from it.
 */
public class AndroidModule {
    private final Context context;

    public AndroidModule(Context context) {
        this.context = context;
    }

    public Context providesContext() {
        return context;
    }

    /**
     * Queries the Context passed in, not the stored one, so the caller chooses which Context
     * supplies the service; that service name is cast to TelephonyManager.
     */
    public TelephonyManager providesTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
