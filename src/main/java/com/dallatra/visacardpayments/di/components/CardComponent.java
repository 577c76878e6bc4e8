/*
 * Sub-graph whose inject5 fills a CardFragment, reached through AppComponent.plus.
 */
package com.dallatra.visacardpayments.di.components;

import com.dallatra.visacardpayments.card.CardFragment;

public interface CardComponent {
    void inject5(CardFragment target);
}
