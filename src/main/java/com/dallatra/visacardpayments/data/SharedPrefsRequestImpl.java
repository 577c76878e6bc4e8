/*
 * Keeps a Context and a Gson, each set once at construction and held in final fields.
 */
package com.dallatra.visacardpayments.data;

import android.content.Context;

import com.google.gson.Gson;

public class SharedPrefsRequestImpl {
    private final Context context;
    private final Gson gson;

    public SharedPrefsRequestImpl(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }
}
