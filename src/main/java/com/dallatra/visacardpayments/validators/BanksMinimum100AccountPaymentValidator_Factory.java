/*
 * Builds the validator around the given BankCodeValidator; its members injector may later replace
 * that field.
 */
package com.dallatra.visacardpayments.validators;

public final class BanksMinimum100AccountPaymentValidator_Factory {
  public static BanksMinimum100AccountPaymentValidator newBanksMinimum100AccountPaymentValidator(
      BankCodeValidator bankCodeValidator) {
    return new BanksMinimum100AccountPaymentValidator(bankCodeValidator);
  }
}
