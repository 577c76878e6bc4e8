/*
 * On attach, this fragment gets an Mpesa sub-graph built around itself from the application's
 * graph, and inject7 then fills its presenter.
 */
package com.dallatra.visacardpayments.mpesa;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dallatra.visacardpayments.RaveApp;
import com.dallatra.visacardpayments.di.modules.MpesaModule;

public class MpesaFragment extends Fragment {
    public MpesaPresenter presenter;

    @Override
    public void onAttach(Context context) {
        // The base attach runs first; the cast then requires the application object to be a
        // RaveApp.
        super.onAttach(context);
        ((RaveApp) context.getApplicationContext()).getAppComponent().plus(new MpesaModule(this)).inject7(this);
    }
}
