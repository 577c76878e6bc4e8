/*
 * Each plus overload takes one screen's module, which carries that screen's fragment, and returns
 * the matching sub-graph. That sub-graph's numbered inject method then fills the fragment. The two
 * inject methods at the end fill the application and the pay activity directly.
 */
package com.dallatra.visacardpayments.di.components;

import com.dallatra.visacardpayments.RaveApp;
import com.dallatra.visacardpayments.RavePayActivity;
import com.dallatra.visacardpayments.di.modules.AccountModule;
import com.dallatra.visacardpayments.di.modules.AchModule;
import com.dallatra.visacardpayments.di.modules.BankTransferModule;
import com.dallatra.visacardpayments.di.modules.CardModule;
import com.dallatra.visacardpayments.di.modules.GhanaModule;
import com.dallatra.visacardpayments.di.modules.MpesaModule;
import com.dallatra.visacardpayments.di.modules.UgandaModule;

/**
 * The payment module's object graph; DaggerAppComponent implements it.
 */
public interface AppComponent {
    /**
     * The overloads differ only by module type, so the argument's static type picks the sub-graph.
     * The fragments shown build a new module on each attach, so each contract stays separate.
     */
    AccountComponent plus(AccountModule module);

    AchComponent plus(AchModule module);

    BankTransferComponent plus(BankTransferModule module);

    CardComponent plus(CardModule module);

    GhanaComponent plus(GhanaModule module);

    MpesaComponent plus(MpesaModule module);

    UgandaComponent plus(UgandaModule module);

    void inject(RaveApp raveApp);

    void inject(RavePayActivity ravePayActivity);
}
