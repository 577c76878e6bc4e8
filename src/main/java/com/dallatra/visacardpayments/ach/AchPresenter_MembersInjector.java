/*
 * One static setter per injectable AchPresenter field, seven in all, each a plain assignment with
 * no null check. They are applied after AchPresenter_Factory creates the presenter. Since none
 * reads another field, they can run in any order.
 */
package com.dallatra.visacardpayments.ach;

import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.PayloadEncryptor;
import com.dallatra.visacardpayments.PayloadToJsonConverter;
import com.dallatra.visacardpayments.TransactionStatusChecker;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.data.SharedPrefsRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;

public final class AchPresenter_MembersInjector {
  /**
   * The field is named sharedMgr although its type is SharedPrefsRequestImpl, and the setter
   * follows the field name.
   */
  public static void injectSharedMgr(AchPresenter instance, SharedPrefsRequestImpl sharedMgr) {
    instance.sharedMgr = sharedMgr;
  }

  public static void injectAmountValidator(AchPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectNetworkRequest(AchPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectTransactionStatusChecker(AchPresenter instance, TransactionStatusChecker transactionStatusChecker) {
    instance.transactionStatusChecker = transactionStatusChecker;
  }

  public static void injectDeviceIdGetter(AchPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectPayloadToJsonConverter(AchPresenter instance, PayloadToJsonConverter payloadToJsonConverter) {
    instance.payloadToJsonConverter = payloadToJsonConverter;
  }

  /**
   * A repeated call replaces the earlier encryptor on the same presenter.
   */
  public static void injectPayloadEncryptor(AchPresenter instance, PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }
}
