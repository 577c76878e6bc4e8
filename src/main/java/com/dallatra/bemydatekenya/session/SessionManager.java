/*
 * Keeps login state in a private preferences file so that it outlives the process.
 * createLoginSession is the only writer here.
 */
package com.dallatra.bemydatekenya.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the login session in SharedPreferences.
 */
public class SessionManager {

    private static final String PREF_NAME = "BeMyDateSession";
    /**
     * These keys are public so other code can read the same entries from the preferences.
     */
    public static final String KEY_IS_LOGGED_IN = "IsLoggedIn";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";

    private SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * All three values are written in one edit. apply saves to disk asynchronously, but reads
     * through the same SharedPreferences see the new values at once.
     */
    public void createLoginSession(String name, String email) {
        pref.edit()
                .putBoolean(KEY_IS_LOGGED_IN, true)
                .putString(KEY_NAME, name)
                .putString(KEY_EMAIL, email)
                .apply();
    }
}
