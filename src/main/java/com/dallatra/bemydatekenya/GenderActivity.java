/*
 * An activity with no body that sets no layout and inherits all of its behaviour.
 */
package com.dallatra.bemydatekenya;

import androidx.appcompat.app.AppCompatActivity;

public class GenderActivity extends AppCompatActivity {
}
