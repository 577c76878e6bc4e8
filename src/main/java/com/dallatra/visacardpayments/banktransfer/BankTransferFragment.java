/*
 * When attached, builds a child component from the app component with a BankTransferModule for
 * this fragment and injects presenter through inject4. Before onAttach, presenter is null.
 */
package com.dallatra.visacardpayments.banktransfer;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dallatra.visacardpayments.RaveApp;
import com.dallatra.visacardpayments.di.modules.BankTransferModule;

public class BankTransferFragment extends Fragment {
    public BankTransferPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((RaveApp) context.getApplicationContext()).getAppComponent().plus(new BankTransferModule(this)).inject4(this);
    }
}
