/*
 * Sub-graph whose inject8 fills an UgMobileMoneyFragment, reached through AppComponent.plus.
 */
package com.dallatra.visacardpayments.di.components;

import com.dallatra.visacardpayments.ugmobilemoney.UgMobileMoneyFragment;

public interface UgandaComponent {
    void inject8(UgMobileMoneyFragment target);
}
