/*
 * A class with no members, built through its no-argument constructor.
 */
package com.dallatra.visacardpayments;

public class PayloadEncryptor {
}
