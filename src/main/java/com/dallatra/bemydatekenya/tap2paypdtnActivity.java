/*
 * An activity with nothing added to AppCompatActivity and no layout.
 */
package com.dallatra.bemydatekenya;

import androidx.appcompat.app.AppCompatActivity;

public class tap2paypdtnActivity extends AppCompatActivity {
}
