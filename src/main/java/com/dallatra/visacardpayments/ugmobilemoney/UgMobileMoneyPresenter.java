/*
 * Holds the Uganda mobile money presenter's collaborators. The Context and the fragment are fixed
 * by the constructor. Network access, the amount and phone validators and the device id getter
 * stay null until UgMobileMoneyPresenter_MembersInjector sets them.
 */
package com.dallatra.visacardpayments.ugmobilemoney;

import android.content.Context;

import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;
import com.dallatra.visacardpayments.validators.PhoneValidator;

public class UgMobileMoneyPresenter {
    public final Context context;
    public final UgMobileMoneyFragment contract;
    public NetworkRequestImpl networkRequest;
    public AmountValidator amountValidator;
    public PhoneValidator phoneValidator;
    public DeviceIdGetter deviceIdGetter;

    public UgMobileMoneyPresenter(Context context, UgMobileMoneyFragment contract) {
        this.context = context;
        this.contract = contract;
    }
}
