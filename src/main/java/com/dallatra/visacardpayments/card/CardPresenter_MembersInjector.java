/*
 * Fills the non-final CardPresenter fields, one static setter per dependency, after
 * CardPresenter_Factory has built the instance. The setters are independent and may run in any
 * order. Each one overwrites the field's earlier value, and a null argument clears it. A presenter
 * is fully wired only once all eight have run.
 */
package com.dallatra.visacardpayments.card;

import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.TransactionStatusChecker;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;
import com.dallatra.visacardpayments.validators.CardExpiryValidator;
import com.dallatra.visacardpayments.validators.CardNoValidator;
import com.dallatra.visacardpayments.validators.CvvValidator;
import com.dallatra.visacardpayments.validators.EmailValidator;

public final class CardPresenter_MembersInjector {
  /**
   * A null instance makes this, like every setter here, throw NullPointerException before anything
   * is assigned.
   */
  public static void injectNetworkRequest(CardPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(CardPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectCvvValidator(CardPresenter instance, CvvValidator cvvValidator) {
    instance.cvvValidator = cvvValidator;
  }

  public static void injectEmailValidator(CardPresenter instance, EmailValidator emailValidator) {
    instance.emailValidator = emailValidator;
  }

  public static void injectCardExpiryValidator(CardPresenter instance, CardExpiryValidator cardExpiryValidator) {
    instance.cardExpiryValidator = cardExpiryValidator;
  }

  public static void injectCardNoValidator(CardPresenter instance, CardNoValidator cardNoValidator) {
    instance.cardNoValidator = cardNoValidator;
  }

  public static void injectDeviceIdGetter(CardPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  /**
   * The status checker is set the same way as the rest; if this setter is skipped, the field stays
   * null.
   */
  public static void injectTransactionStatusChecker(CardPresenter instance, TransactionStatusChecker transactionStatusChecker) {
    instance.transactionStatusChecker = transactionStatusChecker;
  }
}
