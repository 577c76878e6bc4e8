/*
 * The view is fixed at construction and returned unchanged on every call, so one module is bound
 * to one fragment and its presenter.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.banktransfer.BankTransferFragment;

/**
 * Holds the view of one BankTransferFragment and provides it as its presenter's contract.
 */
public class BankTransferModule {
    private final BankTransferFragment view;

    public BankTransferModule(BankTransferFragment view) {
        this.view = view;
    }

    public BankTransferFragment providesContract() {
        return view;
    }
}
