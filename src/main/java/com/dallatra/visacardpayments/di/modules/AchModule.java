/*
 * The view is fixed at construction and returned unchanged on every call, so one module serves one
 * fragment.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.ach.AchFragment;

/**
 * Holds the view of one AchFragment and provides it as its presenter's contract.
 */
public class AchModule {
    private final AchFragment view;

    public AchModule(AchFragment view) {
        this.view = view;
    }

    public AchFragment providesContract() {
        return view;
    }
}
