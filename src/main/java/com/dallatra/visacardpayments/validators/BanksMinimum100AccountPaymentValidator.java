/*
 * Keeps a BankCodeValidator in a public non-final field, so it can be replaced after construction.
 */
package com.dallatra.visacardpayments.validators;

public class BanksMinimum100AccountPaymentValidator {
    public BankCodeValidator bankCodeValidator;

    public BanksMinimum100AccountPaymentValidator(BankCodeValidator bankCodeValidator) {
        this.bankCodeValidator = bankCodeValidator;
    }
}
