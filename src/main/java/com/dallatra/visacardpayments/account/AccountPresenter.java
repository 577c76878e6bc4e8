/*
 * Holds the context and fragment it is built with, plus twelve validators, helpers and a network
 * request object. The constructor sets only the first two. The other twelve are assigned
 * afterwards through AccountPresenter_MembersInjector, and every one of them is null until that
 * injection has run.
 */
package com.dallatra.visacardpayments.account;

import android.content.Context;

import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.TransactionStatusChecker;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.validators.AccountNoValidator;
import com.dallatra.visacardpayments.validators.AmountValidator;
import com.dallatra.visacardpayments.validators.BankCodeValidator;
import com.dallatra.visacardpayments.validators.BanksMinimum100AccountPaymentValidator;
import com.dallatra.visacardpayments.validators.BvnValidator;
import com.dallatra.visacardpayments.validators.DateOfBirthValidator;
import com.dallatra.visacardpayments.validators.EmailValidator;
import com.dallatra.visacardpayments.validators.PhoneValidator;
import com.dallatra.visacardpayments.validators.UrlValidator;

public class AccountPresenter {
    public final Context context;
    public final AccountFragment contract;
    /**
     * These fields are public and non-final so the member injector can assign them after
     * construction.
     */
    public EmailValidator emailValidator;
    public AmountValidator amountValidator;
    public PhoneValidator phoneValidator;
    public DateOfBirthValidator dateOfBirthValidator;
    public BvnValidator bvnValidator;
    public AccountNoValidator accountNoValidator;
    public BankCodeValidator bankCodeValidator;
    public UrlValidator urlValidator;
    public BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator;
    public DeviceIdGetter deviceIdGetter;
    public TransactionStatusChecker transactionStatusChecker;
    public NetworkRequestImpl networkRequest;

    public AccountPresenter(Context context, AccountFragment contract) {
        this.context = context;
        this.contract = contract;
    }
}
