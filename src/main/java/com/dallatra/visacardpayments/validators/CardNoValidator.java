/*
 * Declares no fields or methods, so an instance carries no state.
 */
package com.dallatra.visacardpayments.validators;

public class CardNoValidator {
}
