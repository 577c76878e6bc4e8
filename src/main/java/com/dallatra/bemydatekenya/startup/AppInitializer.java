/*
 * Both helpers are built from the same Activity, so it must be able to show a dialog when
 * initialize runs.
 */
package com.dallatra.bemydatekenya.startup;

import android.app.Activity;

import com.dallatra.bemydatekenya.connections.AlertDialogManager;
import com.dallatra.bemydatekenya.connections.ConnectionChecker;

/**
 * Start-up check every screen runs before using the network: without a connection it shows the
 * "Internet is Required!" alert.
 */
public class AppInitializer {

    private Activity activity;

    public AppInitializer(Activity activity) {
        this.activity = activity;
    }

    /**
     * This only warns and returns normally either way, so callers carry on even when offline.
     */
    public void initialize() {
        if (!new ConnectionChecker(activity).isConnected()) {
            new AlertDialogManager(activity).showAlertDialog("Internet Connection",
                    "Internet is Required!");
        }
    }
}
