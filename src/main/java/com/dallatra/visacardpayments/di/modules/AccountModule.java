/*
 * The view is fixed at construction and returned unchanged on every call, so one module serves
 * exactly one fragment.
 */
package com.dallatra.visacardpayments.di.modules;

import com.dallatra.visacardpayments.account.AccountFragment;

/**
 * Holds the view of one AccountFragment and provides it as its presenter's contract.
 */
public class AccountModule {
    private final AccountFragment view;

    public AccountModule(AccountFragment view) {
        this.view = view;
    }

    public AccountFragment providesContract() {
        return view;
    }
}
