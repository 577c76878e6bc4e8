/*
 * A phone-number check that must be passed before the app moves on to gender selection. On start
 * it reads a constants document from Firestore, asks for storage, phone-state and location
 * permissions, and fills the number field with the chosen country's dial code. The send buttons
 * then take one of two routes. One is a Firebase SMS code. The other, for +254 and +256 numbers
 * when local_verify is "true", is a passcode that a server creates and later checks through
 * AlertDialogManager in background tasks. Both routes end in a Firebase sign-in, a login session
 * and GenderActivity, and each new step replaces the shared progressHud, which its own callback
 * dismisses.
 */
package com.dallatra.bemydatekenya;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.StorageReference;
import com.hbb20.CountryCodePicker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.dallatra.bemydatekenya.startup.AppInitializer;
import com.dallatra.bemydatekenya.connections.AlertDialogManager;
import com.dallatra.bemydatekenya.connections.ConnectionChecker;
import com.dallatra.bemydatekenya.session.SessionManager;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import styled.toast.util.StyledToast;

public class Register_Code extends AppCompatActivity {

    /**
     * Set only by onCodeSent in the Firebase flow and read by verifyWithFirebaseCode; it stays
     * null until a code has been sent from this activity instance.
     */
    String verificationId;
    private FirebaseFirestore firebaseFirestore;
    private String name;
    private String password;
    private String email;
    private SessionManager session;
    private Button resendcode;
    private EditText edtcode;
    private EditText edtnumber;
    private Button next;
    private String profile;
    private Button sendcode;
    FirebaseAuth auth;
    /**
     * Holds Firestore field text after String.valueOf, so a field missing from the document
     * becomes the string "null" rather than a null reference; only a case-insensitive "true" turns
     * on the server passcode route.
     */
    private String local_verify;
    /**
     * Sent as the third argument of AlertDialogManager.sendRequest on every server call; it is
     * still null if the constants read has not finished or did not succeed.
     */
    private String payment_token;
    private String local_privacy_policy_link;
    private String local_terms_conditions_link;
    private StorageReference storageReference;
    private CountryCodePicker ccp;
    ConstraintLayout tosLayout;
    CheckBox consentCheckBox;
    private String local_tos;
    String dialCode;
    private TextView timeout_txtview;
    private String mobile;
    /**
     * Copied from the number field by both send methods and sent as "phonenumber" when the
     * passcode is verified, so the verify request carries the number that was used when the code
     * was requested.
     */
    private String local_phonenumber;
    private String registration_enabled;
    ConnectionChecker connectionChecker;
    KProgressHUD progressHud;
    Boolean constantsLoaded = false;

    JSONObject generateRequest = null;
    JSONObject verifyRequest = null;

    AlertDialogManager apiClient;

    /**
     * Recomputed on each country change; together with local_verify it decides which route every
     * button press takes.
     */
    Boolean isLocalCountry = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_code_new);

        // The HUD cannot be cancelled and is dismissed when the constants document read ends,
        // whatever its outcome. Until then it keeps the buttons from being used before local_verify
        // and payment_token are known.
        progressHud = KProgressHUD.create(Register_Code.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Getting Started ...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        connectionChecker = new ConnectionChecker(this);
        apiClient = new AlertDialogManager(this);

        auth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();
        tosLayout = findViewById(R.id.relativeTOS);

        // The listener runs on the main thread only after onCreate has returned, so
        // consentCheckBox and tosLayout, assigned further down, are already set when it uses them.
        firebaseFirestore.collection("payments").document("constants").get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot doc = task.getResult();
                    if (doc.exists()) {
                        // Example: a boolean true field becomes "true", while a missing field
                        // becomes "null", which later fails the "true" test and keeps the Firebase
                        // route.
                        local_verify = String.valueOf(doc.getData().get("local_verify"));

                        payment_token = String.valueOf(doc.getData().get("payment_token"));

                        local_privacy_policy_link = String.valueOf(doc.getData().get("local_privacy_policy_link"));
                        local_terms_conditions_link = String.valueOf(doc.getData().get("local_terms_conditions_link"));
                        local_tos = String.valueOf(doc.getData().get("local_tos"));

                        constantsLoaded = true;

                        // Only "true" shows the consent layout with the box already checked.
                        // Otherwise the user ticks the box.
                        if (local_tos.equalsIgnoreCase("true")) {
                            consentCheckBox.setChecked(true);
                            tosLayout.setVisibility(View.VISIBLE);
                        }

                        //done loading constants
                    }
                }
                // Placed outside both checks so that a failed read or a missing document still
                // releases the screen.
                progressHud.dismiss();
            }
        });

        session = new SessionManager(getApplicationContext());

        new AppInitializer(this).initialize();

        // This first permission group is required: if any of them is permanently denied, the
        // activity shows an error and finishes, while a plain denial lets the screen carry on.
        Dexter.withActivity(Register_Code.this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            StyledToast.error(Register_Code.this.getApplicationContext(), "Please grant all required permissions to access app! ", Toast.LENGTH_LONG, true).show();
                            finish();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the request lets the system dialog appear again instead of
                        // waiting on a rationale that is never shown.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();

        // Location permissions are requested, but the result is not acted on here.
        Dexter.withActivity(Register_Code.this)
                .withPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).onSameThread().check();

        edtnumber = findViewById(R.id.number);
        edtcode = findViewById(R.id.code);
        ccp = findViewById(R.id.ccp);

        // The watcher is attached before the prefill below, so setting a code such as "+254"
        // already fires afterTextChanged and shows its hint for the four-character text.
        edtnumber.addTextChangedListener(phoneTextWatcher);
        edtnumber.setText("+" + ccp.getSelectedCountryCode());
        // Moves the cursor past the prefix so typed digits follow the dial code.
        edtnumber.setSelection(edtnumber.getText().length());

        consentCheckBox = findViewById(R.id.cbConsent);
        termsTextView = findViewById(R.id.textViewtcpp);
        // The anchors in this HTML open when tapped because of the LinkMovementMethod set two
        // lines below.
        termsTextView.setText(Html.fromHtml("By Clicking 'Login' means you have read, understood and accepted our <a href='https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bemydate_terms_and_conditions.html?alt=media&token=YOUR_DOWNLOAD_TOKEN'>Terms and Conditions</a> and <a href='https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bemydate_privacy_policy.html?alt=media&token=YOUR_DOWNLOAD_TOKEN'>Privacy Policy</a>"));
        termsTextView.setClickable(true);
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Built the same way as the prefill: "+" and "254" give "+254", so the comparisons below
        // match only those exact codes.
        dialCode = "+" + ccp.getSelectedCountryCode();

        // Kenyan and Ugandan numbers may use the server passcode flow
        isLocalCountry = dialCode.equalsIgnoreCase("+254") || dialCode.equalsIgnoreCase("+256");

        // Choosing a country replaces the whole field text, which drops any digits already typed,
        // and recomputes the route flag.
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                edtnumber.setText("+" + ccp.getSelectedCountryCode());
                edtnumber.setSelection(edtnumber.getText().length());

                dialCode = "+" + ccp.getSelectedCountryCode();

                isLocalCountry = dialCode.equalsIgnoreCase("+254") || dialCode.equalsIgnoreCase("+256");
            }
        });

        next = findViewById(R.id.next_button);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is checked again on every press because, unless local_tos is "true", the
                // box is left for the user to tick.
                if (consentCheckBox.isChecked()) {
                    // local_verify stays null when the constants document did not load, and the
                    // Firebase flow is used then.
                    if (isLocalCountry && "true".equalsIgnoreCase(local_verify)) {
                        // local_phonenumber is filled in only by the send methods, and an empty
                        // value makes this press do nothing.
                        if (!local_phonenumber.isEmpty()) {
                            verifyPasscodeOnServer();
                        }
                    } else {
                        verifyWithFirebaseCode();
                    }
                } else {
                    StyledToast.info(getApplicationContext(), "Ensure that you read our Terms and conditions plus privacy policy before you proceed", Toast.LENGTH_LONG).show();
                }
            }
        });
        sendcode = findViewById(R.id.sendcode_button);
        resendcode = findViewById(R.id.resendcode_button);
        timeout_txtview = findViewById(R.id.txtviewtimeout);
        resendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = edtnumber.getText().toString();
                // With only the prefilled prefix, for example "+254" at 4 characters, the length
                // is below 6, so a press before typing the number shows this error.
                if (mobile.length() < 6) {
                    edtnumber.setError("Enter Correct WhatsApp number");
                    edtnumber.requestFocus();
                } else if (consentCheckBox.isChecked()) {
                    // This HUD is dismissed later by the chosen send route, either on an early
                    // return or when its result arrives.
                    progressHud = KProgressHUD.create(Register_Code.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("Resending Code ...")
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                    if (isLocalCountry && "true".equalsIgnoreCase(local_verify)) {
                        sendPasscodeViaServer();
                    } else {
                        sendCodeToPhone();
                    }
                } else {
                    StyledToast.info(getApplicationContext(), "Ensure that you read our Terms and conditions plus privacy policy before you proceed", Toast.LENGTH_LONG).show();
                }
            }
        });

        sendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mobile = edtnumber.getText().toString();

                if (mobile.length() < 6) {
                    edtnumber.setError("Enter Correct WhatsApp number");
                    edtnumber.requestFocus();
                } else if (consentCheckBox.isChecked()) {
                    progressHud = KProgressHUD.create(Register_Code.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("Sending Code ...")
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();

                    // Only the first send hides the terms text; a resend leaves it as it is.
                    termsTextView.setVisibility(View.GONE);
                    if (isLocalCountry && "true".equalsIgnoreCase(local_verify)) {
                        sendPasscodeViaServer();
                    } else {
                        sendCodeToPhone();
                    }
                } else {
                    StyledToast.info(getApplicationContext(), "Ensure that you read our Terms and conditions plus privacy policy before you proceed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * AppInitializer runs again every time the activity returns to the foreground, not only when
     * it is created.
     */
    @Override
    protected void onResume() {
        super.onResume();

        new AppInitializer(this).initialize();
    }

    TextView termsTextView;

    /**
     * Only afterTextChanged acts: under 10 characters it puts a hint on the field, so "+2547123"
     * (8 characters) shows it and "+254712345" (10) does not.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (s.length() < 10) {
                edtnumber.setError("* Code will be sent to it. ");
            }
        }
    };


    /**
     * Only onCodeSent changes the screen. A failure ends the sending HUD with its message, and
     * automatic completion leaves the screen untouched.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // The message comes straight from the exception, and the number field stays editable
            // so the user can correct the number and send again.
            StyledToast.error(Register_Code.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG, true).show();
            progressHud.dismiss();
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            StyledToast.success(getApplicationContext(), "Code Sent", Toast.LENGTH_LONG, true).show();
            // verifyWithFirebaseCode needs this id to pair the typed code with this request; a
            // later send replaces it.
            verificationId = s;
            progressHud.dismiss();
            timeout_txtview.setVisibility(View.VISIBLE);
            // Sixty one-second ticks: l is the milliseconds left, so integer division turns 59400
            // into "59 seconds left". When the timer ends, the resend button appears.
            new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    timeout_txtview.setText(l / 1000 + " seconds left");
                }

                @Override
                public void onFinish() {
                    resendcode.setVisibility(View.VISIBLE);
                    timeout_txtview.setVisibility(View.GONE);
                }
            }.start();

            // Switches the screen to code entry and locks the number, so the number stored in the
            // session later matches the one the code was sent to.
            next.setVisibility(View.VISIBLE);
            sendcode.setVisibility(View.GONE);
            edtnumber.setEnabled(false);
            edtnumber.setFocusable(false);
            edtcode.setVisibility(View.VISIBLE);
            edtcode.setFocusable(true);
        }
    };

    /**
     * Sends the generate request to the "generate_passcode_bmd" endpoint off the main thread and
     * handles the reply on the main thread in onPostExecute.
     */
    public class GeneratePasscodeTask extends AsyncTask<Void, Void, String> {

        JSONObject requestJson;

        public GeneratePasscodeTask(JSONObject requestJson) {
            this.requestJson = requestJson;
        }

        @Override
        protected String doInBackground(Void... params) {
            return requestPasscode(params);
        }

        protected String requestPasscode(Void... params) {
            return apiClient.sendRequest(requestJson, "generate_passcode_bmd", payment_token);
        }

        @Override
        protected void onPostExecute(final String response) {
            handlePasscodeResponse(response);
        }

        @Override
        protected void onCancelled() {
            passcodeTask = null;
            progressHud.dismiss();
        }

        protected void handlePasscodeResponse(final String response) {
            passcodeTask = null;

            // Success is tested by a case-insensitive substring search on the raw reply before any
            // parsing. Any reply containing "success" goes on to JSON parsing, and any other text
            // is shown to the user word for word as an error.
            boolean succeeded = response.toLowerCase().contains("success");

            if (succeeded) {
                try {
                    JSONObject reply = new JSONObject(response);
                    String status_code = reply.getString("status_code");

                    // Only status_code "100" switches to code entry; a reply that contains
                    // "success" but carries another code only has its HUD dismissed below.
                    if (status_code.equalsIgnoreCase("100")) {
                        StyledToast.success(getApplicationContext(), "Code Sent", Toast.LENGTH_LONG, true).show();
                        progressHud.dismiss();

                        timeout_txtview.setVisibility(View.VISIBLE);
                        new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long l) {
                                timeout_txtview.setText(l / 1000 + " seconds left");
                            }

                            @Override
                            public void onFinish() {
                                resendcode.setVisibility(View.VISIBLE);
                                timeout_txtview.setVisibility(View.GONE);
                            }
                        }.start();

                        next.setVisibility(View.VISIBLE);
                        sendcode.setVisibility(View.GONE);
                        edtnumber.setEnabled(false);
                        edtnumber.setFocusable(false);
                        edtcode.setVisibility(View.VISIBLE);
                        edtcode.setFocusable(true);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON or has no status_code ends here, and the
                    // screen is left unchanged apart from the HUD dismissal below.
                    e.printStackTrace();
                }
            } else {
                StyledToast.error(Register_Code.this.getApplicationContext(), response, Toast.LENGTH_LONG, true).show();
            }

            // Runs on every path, so the HUD ends even when the reply is not acted on.
            progressHud.dismiss();
        }

    }

    /**
     * Set to null by the generate task when it finishes or is cancelled.
     */
    GeneratePasscodeTask passcodeTask;

    /**
     * Follows the same pattern as GeneratePasscodeTask but calls the "verify_passcode_bmd_ke"
     * endpoint, and a good reply carries a Firebase custom token.
     */
    public class VerifyPasscodeTask extends AsyncTask<Void, Void, String> {

        JSONObject requestJson;

        public VerifyPasscodeTask(JSONObject requestJson) {
            this.requestJson = requestJson;
        }

        @Override
        protected String doInBackground(Void... params) {
            return requestVerification(params);
        }

        protected String requestVerification(Void... params) {
            return apiClient.sendRequest(requestJson, "verify_passcode_bmd_ke", payment_token);
        }

        @Override
        protected void onPostExecute(final String response) {
            handleVerifyResponse(response);
        }

        @Override
        protected void onCancelled() {
            passcodeTask = null;
            progressHud.dismiss();
        }

        protected void handleVerifyResponse(final String response) {
            passcodeTask = null;

            // The raw reply is tested the same way as in the generate task, and only a reply
            // containing "success" with status_code "100" leads to a sign-in.
            boolean succeeded = response.toLowerCase().contains("success");

            if (succeeded) {
                try {
                    JSONObject reply = new JSONObject(response);
                    String status_code = reply.getString("status_code");

                    if (status_code.equalsIgnoreCase("100")) {
                        String token = reply.getString("token");
                        // Exchanges the server token for a Firebase session; that sign-in finishes
                        // asynchronously, after the dismissal below has already run.
                        signInWithCustomToken(token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A failed reply containing "error" in any case is shown as a wrong code, and any
                // other failure text is shown word for word.
                boolean isError = response.toLowerCase().contains("error");
                Toast toast;
                if (isError) {
                    toast = StyledToast.info(Register_Code.this.getApplicationContext(), "Incorrect Verification Code", Toast.LENGTH_LONG, true);
                } else {
                    toast = StyledToast.error(Register_Code.this.getApplicationContext(), response, Toast.LENGTH_LONG, true);
                }
                toast.show();
            }
            progressHud.dismiss();
        }

    }

    VerifyPasscodeTask verifyTask;

    private void verifyWithFirebaseCode() {
        final String code = edtcode.getText().toString();
        try {
            progressHud = KProgressHUD.create(Register_Code.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Verifying ...")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
            // Any exception thrown while the credential is built, for example when no code has
            // been sent yet, is caught below and reported as a wrong code.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithCredential(credential);
        } catch (Exception e) {
            Log.i("exception", e.toString());
            progressHud.dismiss();
            StyledToast.error(Register_Code.this.getApplicationContext(), "Verification Code is wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs only with a non-empty code; an empty field makes the press do nothing and no HUD is
     * created.
     */
    private void verifyPasscodeOnServer() {
        final String code = edtcode.getText().toString();
        if (!code.isEmpty()) {
            try {
                progressHud = KProgressHUD.create(Register_Code.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Verifying ...")
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();

                // A new request is built for each press, holding the number the passcode was sent
                // to and the typed code.
                verifyRequest = new JSONObject();
                try {
                    verifyRequest.put("phonenumber", local_phonenumber);
                    verifyRequest.put("passcode", code);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                // An AsyncTask instance can be executed only once, so each press creates a new
                // task instead of reusing the field's old one.
                verifyTask = new VerifyPasscodeTask(verifyRequest);
                verifyTask.execute((Void) null);
            } catch (Exception e) {
                Log.i("exception", e.toString());
                progressHud.dismiss();
                StyledToast.error(Register_Code.this.getApplicationContext(), "Verification Code is wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    Uri contentURI = data.getData();
                    getContentResolver().openInputStream(contentURI);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Completes the server passcode route by signing in with the token that VerifyPasscodeTask
     * received.
     */
    private void signInWithCustomToken(String token) {
        // The listener is tied to this activity, so it is removed if the activity stops before the
        // sign-in ends.
        auth.signInWithCustomToken(token)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            StyledToast.success(Register_Code.this.getApplicationContext(), "Verification Successful", Toast.LENGTH_LONG).show();
                            // The session receives the phone-number text and the typed code,
                            // passed as its name and email arguments.
                            String name = edtnumber.getText().toString();
                            String email = edtcode.getText().toString();
                            session.createLoginSession(name, email);
                            progressHud.dismiss();
                            Intent intent = new Intent(Register_Code.this, GenderActivity.class);
                            startActivity(intent);
                            // finish removes this screen, so going back from GenderActivity does
                            // not return to verification.
                            finish();
                        } else {
                            StyledToast.info(Register_Code.this.getApplicationContext(), "Verification Failed", Toast.LENGTH_LONG).show();
                            progressHud.dismiss();
                        }
                    }
                });
    }

    /**
     * Completes the Firebase SMS route with the same session and navigation steps as
     * signInWithCustomToken, but without a success toast.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            String name = edtnumber.getText().toString();
                            String email = edtcode.getText().toString();
                            session.createLoginSession(name, email);
                            progressHud.dismiss();
                            Intent intent = new Intent(Register_Code.this, GenderActivity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            // An invalid credential is reported as a wrong code, any other failure as a
                            // failed verification.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                StyledToast.info(Register_Code.this.getApplicationContext(), "Incorrect Verification Code", Toast.LENGTH_LONG, true).show();
                            } else {
                                StyledToast.info(Register_Code.this.getApplicationContext(), "Verification Failed", Toast.LENGTH_LONG).show();
                            }
                            progressHud.dismiss();
                        }
                    }
                });
    }

    /**
     * Starts Firebase phone verification; the results come back through verificationCallbacks,
     * which dismiss the HUD.
     */
    private void sendCodeToPhone() {
        String phoneNumber = edtnumber.getText().toString();
        local_phonenumber = edtnumber.getText().toString();
        if (phoneNumber.isEmpty()) {
            edtnumber.setError("Phone number is required");
            edtnumber.requestFocus();
            return;
        }
        // 120 seconds is the Firebase timeout for this request and is separate from the 60-second
        // countdown that brings back the resend button; the activity argument ties the callbacks
        // to this activity.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                120,
                TimeUnit.SECONDS,
                this,
                verificationCallbacks
        );
        // Runs at once, before Firebase replies: resend is hidden and any earlier code is cleared,
        // so the new code goes into an empty field.
        resendcode.setVisibility(View.GONE);
        edtcode.setText("");
    }

    /**
     * Starts the server passcode route after stricter length checks; each early return dismisses
     * the HUD that the caller showed.
     */
    private void sendPasscodeViaServer() {
        String phoneNumber = edtnumber.getText().toString();
        local_phonenumber = edtnumber.getText().toString();
        if (phoneNumber.isEmpty()) {
            edtnumber.setError("Phone number is required");
            edtnumber.requestFocus();
            progressHud.dismiss();
            return;
        }
        // The 12 characters include the plus sign and the dial code: "+254712345678" (13) passes,
        // while "+25471234" (9) is rejected.
        if (phoneNumber.length() < 12) {
            edtnumber.setError("Please enter a valid phone number");
            edtnumber.requestFocus();
            progressHud.dismiss();
            return;
        }
        generateRequest = new JSONObject();
        try {
            generateRequest.put("phonenumber", local_phonenumber);
            // "appname" is sent with a fixed value alongside the number.
            generateRequest.put("appname", "BMD Kenya");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The task calls the server in the background and updates the screen in
        // handlePasscodeResponse.
        passcodeTask = new GeneratePasscodeTask(generateRequest);
        passcodeTask.execute((Void) null);

        // These two lines run right after the task starts, without waiting for its reply.
        resendcode.setVisibility(View.GONE);
        edtcode.setText("");
    }

}
