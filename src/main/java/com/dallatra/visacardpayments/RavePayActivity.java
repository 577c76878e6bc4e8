/*
 * Fills its injected members from the Application's component right after super.onCreate. This
 * needs the Application to be a RaveApp, otherwise the cast throws ClassCastException.
 */
package com.dallatra.visacardpayments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RavePayActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RaveApp) getApplication()).getAppComponent().inject(this);
    }
}
