/*
 * Sub-graph whose inject7 fills an MpesaFragment, reached through AppComponent.plus.
 */
package com.dallatra.visacardpayments.di.components;

import com.dallatra.visacardpayments.mpesa.MpesaFragment;

public interface MpesaComponent {
    void inject7(MpesaFragment target);
}
