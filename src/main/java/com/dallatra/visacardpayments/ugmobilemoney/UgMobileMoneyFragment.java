/*
 * On attach, this fragment gets a Uganda sub-graph built around itself from the application's
 * graph, and inject8 then fills its presenter.
 */
package com.dallatra.visacardpayments.ugmobilemoney;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dallatra.visacardpayments.RaveApp;
import com.dallatra.visacardpayments.di.modules.UgandaModule;

public class UgMobileMoneyFragment extends Fragment {
    public UgMobileMoneyPresenter presenter;

    @Override
    public void onAttach(Context context) {
        // The base attach runs first; the cast then throws ClassCastException unless the
        // application object is a RaveApp.
        super.onAttach(context);
        ((RaveApp) context.getApplicationContext()).getAppComponent().plus(new UgandaModule(this)).inject8(this);
    }
}
