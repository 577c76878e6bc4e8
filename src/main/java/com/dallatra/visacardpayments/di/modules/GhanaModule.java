/*
 * The view is fixed at construction and returned unchanged on every call, so one module is bound
 * to one fragment.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.ghmobilemoney.GhMobileMoneyFragment;

/**
 * Holds the view of one GhMobileMoneyFragment and provides it as its presenter's contract.
 */
public class GhanaModule {
    private final GhMobileMoneyFragment view;

    public GhanaModule(GhMobileMoneyFragment view) {
        this.view = view;
    }

    public GhMobileMoneyFragment providesContract() {
        return view;
    }
}
