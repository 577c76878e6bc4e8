/*
 * Keeps the Gson instance passed to its constructor and has no other members.
 */
package com.dallatra.visacardpayments;

import com.google.gson.Gson;

public class PayloadToJsonConverter {
    private final Gson gson;

    public PayloadToJsonConverter(Gson gson) {
        this.gson = gson;
    }
}
