/*
 * The view is fixed at construction and returned unchanged on every call, so one module serves one
 * fragment.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.mpesa.MpesaFragment;

/**
 * Holds the view of one MpesaFragment and provides it as its presenter's contract.
 */
public class MpesaModule {
    private final MpesaFragment view;

    public MpesaModule(MpesaFragment view) {
        this.view = view;
    }

    public MpesaFragment providesContract() {
        return view;
    }
}
