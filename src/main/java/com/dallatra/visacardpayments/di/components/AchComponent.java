/*
 * Sub-graph whose inject3 fills an AchFragment, reached through AppComponent.plus.
 */
package com.dallatra.visacardpayments.di.components;

import com.dallatra.visacardpayments.ach.AchFragment;

public interface AchComponent {
    void inject3(AchFragment target);
}
