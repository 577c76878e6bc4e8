/*
 * Sub-graph whose inject4 fills a BankTransferFragment, reached through AppComponent.plus.
 */
package com.dallatra.visacardpayments.di.components;

import com.dallatra.visacardpayments.banktransfer.BankTransferFragment;

public interface BankTransferComponent {
    void inject4(BankTransferFragment target);
}
