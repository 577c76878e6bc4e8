/*
 * On attach, this fragment gets a Ghana sub-graph built around itself from the application's
 * graph, and inject6 then fills its presenter.
 */
package com.dallatra.visacardpayments.ghmobilemoney;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dallatra.visacardpayments.RaveApp;
import com.dallatra.visacardpayments.di.modules.GhanaModule;

public class GhMobileMoneyFragment extends Fragment {
    public GhMobileMoneyPresenter presenter;

    @Override
    public void onAttach(Context context) {
        // The base attach runs first; after it, the cast throws ClassCastException unless the
        // application object is a RaveApp.
        super.onAttach(context);
        ((RaveApp) context.getApplicationContext()).getAppComponent().plus(new GhanaModule(this)).inject6(this);
    }
}
