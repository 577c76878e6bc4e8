/*
 * Shows a menu of payment buttons, each opening a separate payment screen, plus a contact button
 * and a registered-count line. onCreate reads an optional flag from the launching intent, then
 * starts two asynchronous Firestore reads from the support collection. The email document fills
 * contactEmail and gcardStatus, and the available document fills the count text. Click handlers
 * read these fields at tap time, so a tap that lands before a read finishes sees null and takes
 * the fallback path. None of the routes calls finish, so back returns to this menu.
 */
package com.dallatra.bemydatekenya;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dallatra.bemydatekenya.payments.PaymentRequest;

import java.text.DecimalFormat;

import de.cketti.mailto.EmailIntentBuilder;
import styled.toast.util.StyledToast;

public class WelcomeActivity extends AppCompatActivity{
    private Button mtn_button,visa_button,paypal_button,airtel_button,mpesa_button, gh_button, contactus_button;
    private TextView tvDates;
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;

    String contactEmail, gcardStatus,availableText, flutterwaveFlag;
    Boolean ready = false;
    Bundle extras;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // getExtras returns null when the intent carries no extras, hence the check.
        extras = getIntent().getExtras();
        if (extras != null) {
            // When present, the extra must be a String, or the cast throws ClassCastException;
            // when absent, flutterwaveFlag stays null.
            flutterwaveFlag = (String) extras.get("flutterwave_enabled");
        }

        mtn_button = findViewById(R.id.mtn_button);
        airtel_button= findViewById(R.id.airtel_button);
        tvDates = findViewById(R.id.textViewDatesNumber);
        visa_button= findViewById(R.id.visa_button);
        paypal_button= findViewById(R.id.paypal_button);
        mpesa_button= findViewById(R.id.mpesa_button);
        gh_button= findViewById(R.id.gh_button);
        contactus_button = findViewById(R.id.contact_button);

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();
        // The result arrives later on the listener, so contactEmail and gcardStatus stay null
        // until it succeeds. They stay null for good if the read fails or the document is absent.
        firebaseFirestore.collection("support").document("email").get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()){

                            DocumentSnapshot documentSnapshot = task.getResult();
                            if (documentSnapshot.exists()) {
                                contactEmail = String.valueOf(documentSnapshot.getData().get("email"));
                                // String.valueOf turns a missing field into the text "null", which
                                // fails the "true" check used by visa_button.
                                gcardStatus = String.valueOf(documentSnapshot.getData().get("gcard_status"));

                            }

                        }

                    }
                });

        contactus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards taps made before the email read has completed or after it failed.
                if(contactEmail != null) {
                    EmailIntentBuilder
                            .from(WelcomeActivity.this)
                            .to(contactEmail)
                            .subject("BeMyDate App Response")
                            .body("")
                            .start();
                }
            }
        });


        firebaseFirestore.collection("support").document("available").get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()){

                            DocumentSnapshot documentSnapshot = task.getResult();
                            if (documentSnapshot.exists()) {

                                // Groups digits in threes with the default locale's separator,
                                // e.g. 1234567 becomes 1,234,567 in an English locale. format
                                // throws IllegalArgumentException if the field is not a number.
                                DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
                                availableText = formatter.format(documentSnapshot.getData().get("all_available_new"));

                                tvDates.setText("Number of Registered Dates with there WhatsApp Numbers: " + availableText);
                                // The count line is made visible only after a successful read of
                                // an existing document.
                                tvDates.setVisibility(View.VISIBLE);



                            }

                        }

                    }
                });






        visa_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the literal first keeps a null gcardStatus from throwing; any value
                // other than true, in any letter case, shows the toast instead.
                if("true".equalsIgnoreCase(gcardStatus)) {
                    startActivity(new Intent(WelcomeActivity.this, tap2paypdtnActivityGoogleCard1.class));
                }
                else {

                    StyledToast.info(getApplicationContext(), "Gpay not available", 1).show();
                }

            }
        });

        paypal_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


        mtn_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                startActivity(new Intent(WelcomeActivity.this, tap2paypdtnActivity.class));
            }
        });



        mpesa_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(WelcomeActivity.this, tap2paypdtnActivityKeNew3.class));
            }
        });



        gh_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        airtel_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // A missing extra leaves flutterwaveFlag null, which falls through to
                // tap2paypdtnActivityAirtel; only "true" in any case opens PaymentRequest.
                if("true".equalsIgnoreCase(flutterwaveFlag)) {
                    startActivity(new Intent(WelcomeActivity.this, PaymentRequest.class));
                }
                else{
                    startActivity(new Intent(WelcomeActivity.this, tap2paypdtnActivityAirtel.class));

                }


            }
        });


    }

}
