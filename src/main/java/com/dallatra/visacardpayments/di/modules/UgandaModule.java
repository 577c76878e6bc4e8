/*
 * The view is fixed at construction and returned unchanged on every call, so one module is bound
 * to one fragment.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.ugmobilemoney.UgMobileMoneyFragment;

/**
 * Holds the view of one UgMobileMoneyFragment and provides it as its presenter's contract.
 */
public class UgandaModule {
    private final UgMobileMoneyFragment view;

    public UgandaModule(UgMobileMoneyFragment view) {
        this.view = view;
    }

    public UgMobileMoneyFragment providesContract() {
        return view;
    }
}
