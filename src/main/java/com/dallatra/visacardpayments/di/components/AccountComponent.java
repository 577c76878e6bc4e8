/*
 * Sub-graph whose inject2 fills an AccountFragment, reached through AppComponent.plus.
 */
package com.dallatra.visacardpayments.di.components;

import com.dallatra.visacardpayments.account.AccountFragment;

public interface AccountComponent {
    void inject2(AccountFragment target);
}
