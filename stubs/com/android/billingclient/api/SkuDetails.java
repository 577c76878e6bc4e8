// Stand-in for Play Billing's SkuDetails: a product offered for sale.
package com.android.billingclient.api;

public class SkuDetails {

    /**
     * Only the sku is kept, while Play Billing's SkuDetails parses price, title and more from its
     * JSON.
     */
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
