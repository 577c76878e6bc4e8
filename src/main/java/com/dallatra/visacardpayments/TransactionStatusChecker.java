/*
 * Keeps the Gson instance passed to its constructor and nothing else.
 */
package com.dallatra.visacardpayments;

import com.google.gson.Gson;

public class TransactionStatusChecker {
    private final Gson gson;

    public TransactionStatusChecker(Gson gson) {
        this.gson = gson;
    }
}
