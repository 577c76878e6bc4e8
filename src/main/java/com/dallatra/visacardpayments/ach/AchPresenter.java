/*
 * Keeps the context and fragment from its constructor. The seven other fields start null and are
 * filled afterwards by AchPresenter_MembersInjector.
 */
package com.dallatra.visacardpayments.ach;

import android.content.Context;

import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.PayloadEncryptor;
import com.dallatra.visacardpayments.PayloadToJsonConverter;
import com.dallatra.visacardpayments.TransactionStatusChecker;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.data.SharedPrefsRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;

public class AchPresenter {
    public final Context context;
    public final AchFragment contract;
    /**
     * These fields are public and non-final so the injector can set them after construction.
     */
    public SharedPrefsRequestImpl sharedMgr;
    public AmountValidator amountValidator;
    public NetworkRequestImpl networkRequest;
    public TransactionStatusChecker transactionStatusChecker;
    public DeviceIdGetter deviceIdGetter;
    public PayloadToJsonConverter payloadToJsonConverter;
    public PayloadEncryptor payloadEncryptor;

    public AchPresenter(Context context, AchFragment contract) {
        this.context = context;
        this.contract = contract;
    }
}
