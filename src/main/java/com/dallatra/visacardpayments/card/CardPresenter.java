/*
 * Holds what the card payment screen's presenter works with. The Context and the CardFragment are
 * fixed by the constructor. Network access, five validators, the device id getter and the
 * transaction status checker are public fields set afterwards by CardPresenter_MembersInjector.
 */
package com.dallatra.visacardpayments.card;

import android.content.Context;

import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.TransactionStatusChecker;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;
import com.dallatra.visacardpayments.validators.CardExpiryValidator;
import com.dallatra.visacardpayments.validators.CardNoValidator;
import com.dallatra.visacardpayments.validators.CvvValidator;
import com.dallatra.visacardpayments.validators.EmailValidator;

public class CardPresenter {
    public final Context context;
    public final CardFragment contract;
    /**
     * Null until injectNetworkRequest runs, and the same holds for every non-final field below,
     * because nothing in this class assigns them.
     */
    public NetworkRequestImpl networkRequest;
    public AmountValidator amountValidator;
    public CvvValidator cvvValidator;
    public EmailValidator emailValidator;
    public CardExpiryValidator cardExpiryValidator;
    public CardNoValidator cardNoValidator;
    public DeviceIdGetter deviceIdGetter;
    public TransactionStatusChecker transactionStatusChecker;

    public CardPresenter(Context context, CardFragment contract) {
        this.context = context;
        this.contract = contract;
    }
}
