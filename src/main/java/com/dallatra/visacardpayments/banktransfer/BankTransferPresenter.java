/*
 * Built with a context and its fragment. amountValidator and networkRequest are public and
 * non-final, and stay null until BankTransferPresenter_MembersInjector sets them after
 * construction.
 */
package com.dallatra.visacardpayments.banktransfer;

import android.content.Context;

import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;

public class BankTransferPresenter {
    public final Context context;
    public final BankTransferFragment contract;
    public AmountValidator amountValidator;
    public NetworkRequestImpl networkRequest;

    public BankTransferPresenter(Context context, BankTransferFragment contract) {
        this.context = context;
        this.contract = contract;
    }
}
