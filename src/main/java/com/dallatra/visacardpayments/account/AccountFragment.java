/*
 * On attach, extends the app component with an AccountModule bound to this fragment and fills
 * presenter through inject2.
 */
package com.dallatra.visacardpayments.account;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dallatra.visacardpayments.RaveApp;
import com.dallatra.visacardpayments.di.modules.AccountModule;

public class AccountFragment extends Fragment {
    /**
     * Null until onAttach has run.
     */
    public AccountPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((RaveApp) context.getApplicationContext()).getAppComponent().plus(new AccountModule(this)).inject2(this);
    }
}
