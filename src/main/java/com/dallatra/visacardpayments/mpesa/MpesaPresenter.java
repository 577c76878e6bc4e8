/*
 * Holds the Mpesa presenter's collaborators. The Context and the fragment are fixed by the
 * constructor. Network access, the amount and phone validators and the device id getter stay null
 * until MpesaPresenter_MembersInjector sets them.
 */
package com.dallatra.visacardpayments.mpesa;

import android.content.Context;

import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;
import com.dallatra.visacardpayments.validators.PhoneValidator;

public class MpesaPresenter {
    public final Context context;
    public final MpesaFragment contract;
    public NetworkRequestImpl networkRequest;
    public AmountValidator amountValidator;
    public PhoneValidator phoneValidator;
    public DeviceIdGetter deviceIdGetter;

    public MpesaPresenter(Context context, MpesaFragment contract) {
        this.context = context;
        this.contract = contract;
    }
}
