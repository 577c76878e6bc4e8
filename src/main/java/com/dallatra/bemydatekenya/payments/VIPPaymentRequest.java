/*
 * Declares an activity with no members, so only AppCompatActivity's behaviour runs.
 */
package com.dallatra.bemydatekenya.payments;

import androidx.appcompat.app.AppCompatActivity;

public class VIPPaymentRequest extends AppCompatActivity {
}
