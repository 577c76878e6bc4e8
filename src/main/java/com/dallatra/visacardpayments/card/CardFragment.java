/*
 * On attach, extends the app component with a CardModule for this fragment and calls inject5 to
 * set presenter, which is null before that.
 */
package com.dallatra.visacardpayments.card;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dallatra.visacardpayments.RaveApp;
import com.dallatra.visacardpayments.di.modules.CardModule;

public class CardFragment extends Fragment {
    public CardPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((RaveApp) context.getApplicationContext()).getAppComponent().plus(new CardModule(this)).inject5(this);
    }
}
