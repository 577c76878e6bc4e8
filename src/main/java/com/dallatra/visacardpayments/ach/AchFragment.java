/*
 * On attach, plus(new AchModule(this)) builds a child component for this fragment and inject3
 * fills presenter, which stays null until then.
 */
package com.dallatra.visacardpayments.ach;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dallatra.visacardpayments.RaveApp;
import com.dallatra.visacardpayments.di.modules.AchModule;

public class AchFragment extends Fragment {
    public AchPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((RaveApp) context.getApplicationContext()).getAppComponent().plus(new AchModule(this)).inject3(this);
    }
}
