/*
 * Each isConnected call asks the system connectivity service afresh and keeps no state between
 * calls.
 */
package com.dallatra.bemydatekenya.connections;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, as the system's ConnectivityManager reports it.
 */
public class ConnectionChecker {

    private Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service is treated as being offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or a network that is not yet connected, gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
