/*
 * The view is fixed at construction and returned unchanged on every call, so one module serves one
 * fragment.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.card.CardFragment;

/**
 * Holds the view of one CardFragment and provides it as its presenter's contract.
 */
public class CardModule {
    private final CardFragment view;

    public CardModule(CardFragment view) {
        this.view = view;
    }

    public CardFragment providesContract() {
        return view;
    }
}
