/*
 * An activity with no body of its own and no layout set.
 */
package com.dallatra.bemydatekenya.payments;

import androidx.appcompat.app.AppCompatActivity;

public class VIPPaymentRequestExtend extends AppCompatActivity {
}
