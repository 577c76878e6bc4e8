// Stand-in for Play Billing's Purchase: a purchase as its signed JSON describes it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    /** originalJson holds "productId", "purchaseToken", "purchaseState" (0 unknown, 1 purchased, 2 pending), "acknowledged". */
    public Purchase(String originalJson, String signature) {
        try {
            json = new JSONObject(originalJson);
        } catch (JSONException e) {
            // The parse error is rethrown unchecked, while Play Billing's constructor declares and
            // throws JSONException itself.
            throw new IllegalArgumentException(e);
        }
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", 0);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public static class PurchasesResult {

        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
