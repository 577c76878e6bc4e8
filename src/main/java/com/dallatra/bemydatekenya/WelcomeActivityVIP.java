/*
 * Offers the VIP payment routes as buttons, plus a contact button. onCreate reads an optional flag
 * from the launching intent and starts one asynchronous Firestore read of the support/email
 * document, which fills contactEmail and gcardStatus for later taps. Each button that opens a
 * payment screen also calls finish, so this menu leaves the back stack and back from the payment
 * screen does not return here. The visa path finishes only when it actually navigates.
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
import com.dallatra.bemydatekenya.payments.VIPPaymentRequest;

import de.cketti.mailto.EmailIntentBuilder;
import styled.toast.util.StyledToast;

public class WelcomeActivityVIP extends AppCompatActivity {
    private Button mtn_button,visa_button,airtel_button,mpesa_button, gh_button, contactus_button;
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;

    String contactEmail, gcardStatus;
    Boolean ready = false;

    Bundle extras;
    String flutterwaveFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity_vip);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // getExtras is null when the intent has no extras, which the check below handles.
        extras = getIntent().getExtras();
        if (extras != null) {
            // The cast requires a String extra; without extras, flutterwaveFlag stays null and
            // airtel_button takes the tap2paypdtnActivityVIPAirtel route.
            flutterwaveFlag = (String) extras.get("flutterwave_enabled");
        }

        mtn_button = findViewById(R.id.mtn_button);
        airtel_button= findViewById(R.id.airtel_button);
        visa_button= findViewById(R.id.visa_button);
        mpesa_button= findViewById(R.id.mpesa_button);
        gh_button= findViewById(R.id.gh_button);
        contactus_button = findViewById(R.id.contact_button);

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();
        // Until this read succeeds on an existing document, both fields stay null, which the click
        // handlers treat as no email and no card support.
        firebaseFirestore.collection("support").document("email").get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()){

                            DocumentSnapshot documentSnapshot = task.getResult();
                            if (documentSnapshot.exists()) {
                                contactEmail = String.valueOf(documentSnapshot.getData().get("email"));
                                // A missing gcard_status field is stored as the text "null", which
                                // never matches "true".
                                gcardStatus = String.valueOf(documentSnapshot.getData().get("gcard_status"));

                            }

                        }

                    }
                });

        contactus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before the email read completes, or after it fails, do nothing.
                if(contactEmail != null) {
                    EmailIntentBuilder
                            .from(WelcomeActivityVIP.this)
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
                // The literal is compared first, so a null status goes to the toast instead of
                // throwing.
                if("true".equalsIgnoreCase(gcardStatus)) {
                    startActivity(new Intent(WelcomeActivityVIP.this, tap2paypdtnActivityVIPGoogleCard1.class));
                    finish();
                }
                else {

                    // There is no finish on this branch, so the user stays on the menu to pick
                    // another route.
                    StyledToast.info(getApplicationContext(), "Gpay not available", 1).show();
                }

            }
        });


        mtn_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                startActivity(new Intent(WelcomeActivityVIP.this, tap2paypdtnActivityVIP.class));
                finish();
            }
        });



        gh_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        mpesa_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(WelcomeActivityVIP.this, tap2paypdtnActivityVIPKeNew3.class));
                finish();
            }
        });


        airtel_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // Only a flag equal to true, ignoring case, picks VIPPaymentRequest; null or any
                // other value picks tap2paypdtnActivityVIPAirtel.
                if("true".equalsIgnoreCase(flutterwaveFlag)) {
                    startActivity(new Intent(WelcomeActivityVIP.this, VIPPaymentRequest.class));
                }
                else {
                    startActivity(new Intent(WelcomeActivityVIP.this, tap2paypdtnActivityVIPAirtel.class));
                }
                // Runs after either branch, closing this menu whichever screen was opened.
                finish();

            }
        });


    }

}
