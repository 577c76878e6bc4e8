/*
 * Static setters that fill AccountPresenter's twelve injectable fields, one per method. Each
 * assigns the public field directly with no check, so a null argument leaves the field null. They
 * run after AccountPresenter_Factory has constructed the presenter, and any order works because no
 * setter reads another field.
 */
package com.dallatra.visacardpayments.account;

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

public final class AccountPresenter_MembersInjector {
  /**
   * Overwrites any value already set, so calling it twice keeps the last validator.
   */
  public static void injectEmailValidator(AccountPresenter instance, EmailValidator emailValidator) {
    instance.emailValidator = emailValidator;
  }

  public static void injectAmountValidator(AccountPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectPhoneValidator(AccountPresenter instance, PhoneValidator phoneValidator) {
    instance.phoneValidator = phoneValidator;
  }

  public static void injectDateOfBirthValidator(AccountPresenter instance, DateOfBirthValidator dateOfBirthValidator) {
    instance.dateOfBirthValidator = dateOfBirthValidator;
  }

  public static void injectBvnValidator(AccountPresenter instance, BvnValidator bvnValidator) {
    instance.bvnValidator = bvnValidator;
  }

  public static void injectAccountNoValidator(AccountPresenter instance, AccountNoValidator accountNoValidator) {
    instance.accountNoValidator = accountNoValidator;
  }

  public static void injectBankCodeValidator(AccountPresenter instance, BankCodeValidator bankCodeValidator) {
    instance.bankCodeValidator = bankCodeValidator;
  }

  public static void injectUrlValidator(AccountPresenter instance, UrlValidator urlValidator) {
    instance.urlValidator = urlValidator;
  }

  /**
   * The method name drops the Banks prefix of the type but matches the presenter's field name,
   * minimum100AccountPaymentValidator.
   */
  public static void injectMinimum100AccountPaymentValidator(AccountPresenter instance, BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator) {
    instance.minimum100AccountPaymentValidator = minimum100AccountPaymentValidator;
  }

  public static void injectDeviceIdGetter(AccountPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectTransactionStatusChecker(AccountPresenter instance, TransactionStatusChecker transactionStatusChecker) {
    instance.transactionStatusChecker = transactionStatusChecker;
  }

  /**
   * This is the last of the twelve setters, and together they cover every non-final field of
   * AccountPresenter.
   */
  public static void injectNetworkRequest(AccountPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }
}
