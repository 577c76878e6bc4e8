/*
 * Overwrites the validator's bankCodeValidator, including one set at construction; a null argument
 * clears it.
 */
package com.dallatra.visacardpayments.validators;

public final class BanksMinimum100AccountPaymentValidator_MembersInjector {
  public static void injectBankCodeValidator(BanksMinimum100AccountPaymentValidator instance,
      BankCodeValidator bankCodeValidator) {
    instance.bankCodeValidator = bankCodeValidator;
  }
}
