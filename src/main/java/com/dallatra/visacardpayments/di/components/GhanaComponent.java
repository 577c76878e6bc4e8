/*
 * Sub-graph whose inject6 fills a GhMobileMoneyFragment, reached through AppComponent.plus.
 */
package com.dallatra.visacardpayments.di.components;

import com.dallatra.visacardpayments.ghmobilemoney.GhMobileMoneyFragment;

public interface GhanaComponent {
    void inject6(GhMobileMoneyFragment target);
}
