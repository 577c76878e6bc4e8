/*
 * Offers the extended VIP payment routes as buttons, plus a contact button. An optional intent
 * flag picks the airtel_button target, and one asynchronous Firestore read of support/email
 * supplies contactEmail and gcardStatus to later taps. Navigation is mixed: the visa path calls
 * finish after starting its screen. The mtn, airtel and mpesa paths leave this menu on the back
 * stack, so back returns to it.
 */
package com.dallatra.bemydatekenya;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dallatra.bemydatekenya.payments.VIPPaymentRequestExtend;

import de.cketti.mailto.EmailIntentBuilder;
import styled.toast.util.StyledToast;

public class WelcomeActivityVIPExtend extends AppCompatActivity {
    private Button mtn_button,visa_button,paypal_button,airtel_button,mpesa_button, gh_button, contactus_button;
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;

    String contactEmail, gcardStatus, flutterwaveFlag;
    Boolean ready = false;
    Bundle extras;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity_vip_extend);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // getExtras returns null when the intent has no extras; the cast then requires the flag
        // extra to be a String.
        extras = getIntent().getExtras();
        if (extras != null) {
            flutterwaveFlag = (String) extras.get("flutterwave_enabled");
        }

        mtn_button = findViewById(R.id.mtn_button);
        airtel_button= findViewById(R.id.airtel_button);
        visa_button= findViewById(R.id.visa_button);
        mpesa_button= findViewById(R.id.mpesa_button);
        paypal_button= findViewById(R.id.paypal_button);
        gh_button= findViewById(R.id.gh_button);
        contactus_button = findViewById(R.id.contact_button);

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        // The result arrives on the listener after onCreate returns; a failed task or absent
        // document leaves both fields null.
        firebaseFirestore.collection("support").document("email").get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()){

                            DocumentSnapshot documentSnapshot = task.getResult();
                            if (documentSnapshot.exists()) {
                                contactEmail = String.valueOf(documentSnapshot.getData().get("email"));
                                // String.valueOf stores a missing field as the text "null", which
                                // the visa check treats like false.
                                gcardStatus = String.valueOf(documentSnapshot.getData().get("gcard_status"));

                            }

                        }

                    }
                });

        contactus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contactEmail stays null until the read above succeeds, so early taps do nothing.
                if(contactEmail != null) {
                    EmailIntentBuilder
                            .from(WelcomeActivityVIPExtend.this)
                            .to(contactEmail)
                            .subject("BeMyDate App Response")
                            .body("")
                            .start();
                }
            }
        });



        visa_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Literal-first equalsIgnoreCase treats a null or non-true status as unavailable
                // instead of throwing.
                if("true".equalsIgnoreCase(gcardStatus)) {
                    startActivity(new Intent(WelcomeActivityVIPExtend.this, tap2paypdtnActivityVIPExtendGoogleCard1.class));
                    // Only this route closes the menu after navigating.
                    finish();
                }
                else {

                    // The menu stays open on this branch for another choice.
                    StyledToast.info(getApplicationContext(), "Gpay not available", 1).show();
                }

            }
        });


        mtn_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                startActivity(new Intent(WelcomeActivityVIPExtend.this, tap2paypdtnActivityVIPExtend.class));
            }
        });



        paypal_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });




        airtel_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // A true flag in any letter case opens VIPPaymentRequestExtend; null from a
                // missing extra, or any other value, opens tap2paypdtnActivityVIPExtendAirtel.
                if("true".equalsIgnoreCase(flutterwaveFlag)) {
                    startActivity(new Intent(WelcomeActivityVIPExtend.this, VIPPaymentRequestExtend.class));
                }
                else {
                    startActivity(new Intent(WelcomeActivityVIPExtend.this, tap2paypdtnActivityVIPExtendAirtel.class));
                }

            }
        });



        mpesa_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(WelcomeActivityVIPExtend.this, tap2paypdtnActivityVIPExtendKeNew3.class));
            }
        });



        gh_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

}
