/*
 * Sells VIP access through Google Play in-app products. Fees, label texts and the license key are
 * read from the Firestore payments/constants document, and the user picks a day, week, fortnight
 * or month plan with radio buttons. The pay button then queries the matching product and opens the
 * Play purchase screen. Play reports back to onPurchasesUpdated, which passes purchases to
 * handlePurchases to verify and consume them; only a successful consume makes purchaseListener
 * write a VIPPaidSubscribers record and restart the app into MainActivity. The plan flags,
 * productId and fee strings are shared state that all these callbacks read.
 */
package com.dallatra.bemydatekenya;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.StorageReference;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.dallatra.bemydatekenya.connections.AlertDialogManager;
import com.dallatra.bemydatekenya.connections.ConnectionChecker;
import com.dallatra.bemydatekenya.inappbilling.InAppBillingSecurity;
import com.dallatra.bemydatekenya.session.SessionManager;
import com.dallatra.bemydatekenya.startup.AppInitializer;
import com.dallatra.bemydatekenya.ui.MainActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import styled.toast.util.StyledToast;

/**
 * Registered as the listener of every billing client the activity builds, so each purchase result
 * from Play arrives in onPurchasesUpdated whichever client launched it.
 */
public class tap2paypdtnActivityVIPGoogleCard1 extends AppCompatActivity implements PurchasesUpdatedListener {


    private EditText voucherTil, phoneTil, amountTil ;

    private TextView phone_verification;
    /**
     * Exactly one of these four flags is set true at a time, by the Firestore load and by the
     * radio listener. purchaseListener reads them to pick days_left, so they must change together
     * with productId.
     */
    Boolean dayPlan = false;
    Boolean weekPlan = false;
    Boolean fortnightPlan = false;
    Boolean monthPlan = false;
    /**
     * Play product id of the chosen plan: vip_day, vip_week, vip_fortnight or vip_month. It is the
     * only SKU queried in launchPurchase and the filter handlePurchases uses on returned
     * purchases.
     */
    public String productId;


    /**
     * Fee and save texts are kept as strings exactly as Firestore returned them. playLicense is
     * passed to InAppBillingSecurity on every signature check, so verification uses whatever value
     * it holds when a purchase arrives.
     */
    String amount, voucher, phone, monthFee,dayFee,weekFee, fortnightFee, playLicense, monthSaveText,weekSaveText,fortnightSaveText;


    Spinner networkSpinner;
    AlertDialogManager alerts;
     /**
      * A new random UUID is made on each accepted pay tap and stored as transaction_id when the
      * purchase is recorded.
      */
     String transactionId;
    ProgressBar progressBar;
    ScrollView scrollView;
    ConnectionChecker connectionChecker;
    /**
     * Sampled once in onCreate; the pay button checks this cached value and does not re-test
     * connectivity.
     */
    Boolean internetAvailable = false;
    Button closeButton, saveButton;
    private RadioGroup radioGroup;
    private RadioButton radioButton, radioDay ,radioWeek,radioFortnight ,radioMonth;
    /**
     * costHud blocks the screen while fees load; subscribeHud is created only after a consume
     * succeeds. Both are dismissed and cleared in onDestroy.
     */
    KProgressHUD costHud, subscribeHud;





    Map<String, String> extras = new HashMap<>();
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;
    private StorageReference storageReference;

private static final String TAG = "tap2paypdtnActivityVIPGoogleCard1";

    private SessionManager session;
    private String mToken;
    private String network_username;


    /**
     * May be replaced by a new client when the pay button finds it not ready. launchPurchase,
     * handlePurchases and onPurchasesUpdated read this field, so they use whichever client is
     * current.
     */
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requesttopay_vip_google_card);
        // Keeps the soft keyboard closed when the screen opens, even though it has text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        progressBar = (ProgressBar)findViewById(R.id.progressBid1);
        scrollView = (ScrollView) findViewById(R.id.scrollViewbid);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        connectionChecker = new ConnectionChecker(this);
        alerts = new AlertDialogManager(this);

        internetAvailable = connectionChecker.isConnected();
        // Not cancellable. It is dismissed only when the constants document loads with data, so if
        // the read fails or no user is signed in it stays up until onDestroy.
        costHud= KProgressHUD.create(tap2paypdtnActivityVIPGoogleCard1.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Checking Cost ... ")
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f)
                .show();

        new AppInitializer(this).initialize();


        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        // =============================================================================
        // SESSION MANAGER
        session = new SessionManager(getApplicationContext());
        saveButton = (Button) findViewById(R.id.btnSave);
        // Hidden at start. Either the fee load or a successful billing setup makes it visible, and
        // a billing disconnect hides it again.
        saveButton.setVisibility(View.GONE);
        closeButton =(Button)findViewById(R.id.btnClose);

        voucherTil = (EditText) findViewById(R.id.rave_Voucher);
        amountTil= (EditText) findViewById(R.id.rave_amountTil);
        phone_verification = (TextView)findViewById(R.id.phone_verification);
        phoneTil= (EditText) findViewById(R.id.rave_phoneTil);
        networkSpinner = (Spinner) findViewById(R.id.rave_networkSpinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.ke_mobile_money_networks, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        networkSpinner.setAdapter(adapter);
        // Fixed at position 2 and disabled, so the position 0 check in the pay handler does not
        // fire and the billing branch for position 2 is the one taken.
        networkSpinner.setSelection(2);
        networkSpinner.setEnabled(false);
        networkSpinner.setClickable(false);

        // Every position hides the voucher field, so it stays hidden whichever item is set.
        networkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(position==0){
                    voucherTil.setVisibility(View.GONE);
                };
                if(position==1){
                    voucherTil.setVisibility(View.GONE);
                };
                if(position==2){
                    voucherTil.setVisibility(View.GONE);
                };
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
              StyledToast.info(getApplicationContext(), "Nothing", Toast.LENGTH_SHORT).show();

            }
        });



        radioGroup =(RadioGroup)findViewById(R.id.radio);
        radioDay = (RadioButton)findViewById(R.id.radioDay);
        radioWeek = (RadioButton)findViewById(R.id.radioWeek);
        radioFortnight = (RadioButton)findViewById(R.id.radiofortnight);
        radioMonth = (RadioButton)findViewById(R.id.radioMonth);
        actionBar.setDisplayShowCustomEnabled(true);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String expire_date = simpleDateFormat.format(calendar.getTime());

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        // Fees are fetched only for a signed-in user. Without one, costHud stays shown and the
        // labels keep their layout values.
        if(firebaseAuth.getCurrentUser() != null) {
            String user_id = firebaseAuth.getCurrentUser().getUid();

            firebaseFirestore.collection("payments").document("constants").get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if(task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if(document.exists()) {

                            // String.valueOf turns a missing field into the text "null" instead of
                            // throwing, so an absent fee shows as null in the label and amount
                            // field.
                            playLicense = String.valueOf(document.getData().get("play_console_license"));

                            dayFee = String.valueOf(document.getData().get("card_ke_day_vip_fee"));
                            weekFee = String.valueOf(document.getData().get("card_ke_new_week_vip_fee"));
                            fortnightFee = String.valueOf(document.getData().get("card_ke_fortnight_vip_fee"));
                            monthFee = String.valueOf(document.getData().get("card_ke_new_month_vip_fee"));

                            weekSaveText = String.valueOf(document.getData().get("card_ke_save_week"));
                            fortnightSaveText = String.valueOf(document.getData().get("card_ke_save_fortnight"));
                            monthSaveText = String.valueOf(document.getData().get("card_ke_save_month"));

                            // Sets the same state as the radioDay case, so paying without touching
                            // the radios buys vip_day at dayFee.
                            phone_verification.setText("Service Charge + \n 1 day Subscription of USD " + dayFee);
                                    amountTil.setText(dayFee);
                            dayPlan = true;
                            productId = "vip_day";
                            weekPlan = false;
                            monthPlan = false;
                            fortnightPlan = false;


                            costHud.dismiss();

                            saveButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }


        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();





        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                saveButton.setVisibility(View.GONE);

            }
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                // Response code 0 is BillingResponseCode.OK.
                if(billingResult.getResponseCode() == 0) {
                    saveButton.setVisibility(View.VISIBLE);
                    productId = "vip_day";

                    // Purchases already owned are re-processed once billing connects. A purchase
                    // that was paid but never consumed is therefore consumed and recorded now,
                    // provided its SKU matches productId.
                    List<Purchase> purchases = billingClient.queryPurchases("inapp").getPurchasesList();
                if (purchases != null && purchases.size() > 0)
                    handlePurchases(purchases);
                }
            }
        });






        // Example: tapping radioWeek sets productId to vip_week and shows weekFee followed by
        // weekSaveText. After the purchase is consumed, purchaseListener stores days_left 7 and
        // expiry_timestamp 2.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radioDay:
                        phone_verification.setText("Service Charge + \n 1 day Subscription of USD " + dayFee);
                        amountTil.setText(dayFee);
                        dayPlan = true;
                        weekPlan = false;
                        monthPlan = false;
                        fortnightPlan = false;
                        productId = "vip_day";
                        break;
                    case R.id.radioWeek:
                        phone_verification.setText("Service Charge + \n 7 days Subscription of USD " + weekFee + "\n " + weekSaveText);
                        amountTil.setText(weekFee);
                        dayPlan = false;
                        weekPlan =true;
                        monthPlan = false;
                        fortnightPlan = false;
                        productId = "vip_week";
                        break;
                    case R.id.radiofortnight:
                        phone_verification.setText("Service Charge + \n 14 days Subscription of USD " + fortnightFee + "\n " + fortnightSaveText);
                        amountTil.setText(fortnightFee);
                        dayPlan = false;
                        weekPlan = false;
                        monthPlan = false;
                        fortnightPlan = true;
                        productId = "vip_fortnight";
                        break;
                    case R.id.radioMonth:
                        phone_verification.setText("Service Charge + \n 30 days Subscription of USD " + monthFee + "\n " + monthSaveText);
                        amountTil.setText(monthFee);
                        dayPlan = false;
                        weekPlan = false;
                        monthPlan = true;
                        fortnightPlan = false;
                        productId = "vip_month";
                        break;
                }

            }
        });




        // ANCHOR CLOSE BUTTON
        closeButton.setOnClickListener(new View.OnClickListener() {
            // Closes the screen without touching billing; an ongoing purchase still reports to the
            // listener until onDestroy ends the connection.
            public void onClick(View v) {
                finish();
            }
        });


        // ANCHOR PAY BUTTON
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The amount is taken from the field the plan selection filled in, so an empty
                // amount means the fee never loaded.
                amount = amountTil.getText().toString();
                phone = phoneTil.getText().toString();
                voucher = "";
                boolean cancel = false;
                View focusView = null;

                // Position 0 counts as no network chosen; focus moves to the amount field because
                // the spinner cannot take text focus.
                if (networkSpinner.getSelectedItemPosition() == 0) {
                        StyledToast.info(getApplicationContext(), "Select a network", Toast.LENGTH_LONG).show();

                        focusView = amountTil;
                        cancel = true;
               }

                // Check for a valid amount
                if (TextUtils.isEmpty(amount)) {
                    amountTil.setError(getString(R.string.error_field_required));
                    focusView = amountTil;
                    cancel = true;
                }

                // focusView is non-null here because every check that sets cancel also sets it.
                if (cancel) {
                    focusView.requestFocus();
                } else {

                    // Uses the connectivity state sampled in onCreate.
                    if (!internetAvailable) {
                        alerts.showAlertDialog("Internet Connection",
                                "Internet is Required!");
                        return;
                    }

                    // Created before billing starts, so the record written after consume carries
                    // this id. A second tap before consume replaces it.
                    transactionId = UUID.randomUUID().toString();


                    int transaction_type_id = networkSpinner.getSelectedItemPosition();

                    // Only position 2 leads to Play billing; any other position passes validation
                    // and does nothing more.
                    if (transaction_type_id == 2) {

                        // If the client has lost its connection, a fresh one is built and
                        // connected, and the purchase is launched from its setup callback instead.
                        if(billingClient.isReady()) {
                            launchPurchase();
                        } else {
                            billingClient = BillingClient.newBuilder(tap2paypdtnActivityVIPGoogleCard1.this).enablePendingPurchases().setListener(tap2paypdtnActivityVIPGoogleCard1.this).build();
                            billingClient.startConnection(new BillingClientStateListener() {
                                @Override
                                public void onBillingServiceDisconnected() {

                                }

                                @Override
                                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                                    if(billingResult.getResponseCode() == 0) {
                                        launchPurchase();
                                    } else {
                                        // A failed setup shows the debug message and launches
                                        // nothing; the button stays tappable to retry.
                                        Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }



                    }

                }

            }
        });

    }



    /**
     * Asks Play for the details of the one current productId and, when found, opens the purchase
     * screen for the first result. The outcome arrives later in onPurchasesUpdated, not here.
     */
    private void launchPurchase() {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if(billingResult.getResponseCode() == 0) {
                    // An empty or null list means Play knows no in-app product with this id.
                    if(skuDetailsList != null && skuDetailsList.size()>0) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();
                        billingClient.launchBillingFlow(tap2paypdtnActivityVIPGoogleCard1.this, flowParams);
                        }else {

                        Toast.makeText(getApplicationContext(), "VIP Item not Found" , Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage() , Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Checks the purchase JSON against its signature using playLicense. An IOException from the
     * check counts as invalid, so handlePurchases rejects the purchase.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        try {
            return InAppBillingSecurity.verifyPurchase(playLicense, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }



    /**
     * Code 0 (OK) hands the new purchases on. Code 7 (ITEM_ALREADY_OWNED) means an earlier
     * purchase was never consumed, so all owned in-app purchases are re-queried and processed.
     * Code 1 (USER_CANCELED) only informs the user; any other code shows the debug message.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() == 7) {
            List<Purchase> allPurchases = billingClient.queryPurchases("inapp").getPurchasesList();
            if (allPurchases != null)
            handlePurchases(allPurchases);
        } else if (billingResult.getResponseCode() == 1) {
            StyledToast.info(getApplicationContext(), "Payment Canceled", Toast.LENGTH_SHORT).show();
        }else {
            StyledToast.error(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Runs after consumeAsync. Only a successful consume by a signed-in user leads to the
     * Firestore write. A failed consume leaves the purchase owned, so the startup query or a code
     * 7 response brings it back to handlePurchases.
     */
    ConsumeResponseListener purchaseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, @NonNull String outToken) {

            if(billingResult.getResponseCode() == 0 && firebaseAuth.getCurrentUser() != null) {
                String user_id = firebaseAuth.getCurrentUser().getUid();
                // The fee HUD is dismissed again because consume can finish before the constants
                // document loads.
                costHud.dismiss();
                subscribeHud= KProgressHUD.create(tap2paypdtnActivityVIPGoogleCard1.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Subscribing to VIP, App will need to restart ... ")
                        .setCancellable(false)
                        .setAnimationSpeed(1)
                        .setDimAmount(0.5f)
                        .show();
                // "USD" is stored as transaction_type, and the empty strings fill fields this flow
                // does not have values for.
                Map<String, Object> paidInfo = new HashMap<>();
                paidInfo.put("user_id", user_id);
                paidInfo.put("paid_timestamp", FieldValue.serverTimestamp());
                paidInfo.put("transaction_type", "USD");
                paidInfo.put("transaction_id", transactionId);
                paidInfo.put("txRef", "");
                // Amount and phone are read from the fields at consume time, not from the values
                // captured when pay was tapped.
                paidInfo.put("amount", amountTil.getText().toString());
                paidInfo.put("charged_fee", "");
                paidInfo.put("phone_number", phoneTil.getText().toString());
                paidInfo.put("status", "active");
                paidInfo.put("diff_timestamp", "");
                paidInfo.put("last_login", FieldValue.serverTimestamp());

                // One flag is true, so one expiry_timestamp and days_left pair is written. For
                // example, the day plan writes expiry_timestamp 4 and days_left 1.
                if(monthPlan) {
                    paidInfo.put("expiry_timestamp", 1);
                    paidInfo.put("days_left", 30);
                }
                if(weekPlan) {
                    paidInfo.put("expiry_timestamp", 2);
                    paidInfo.put("days_left", 7);
                }
                if(fortnightPlan) {
                    paidInfo.put("expiry_timestamp", 3);
                    paidInfo.put("days_left", 14);
                }
                if(dayPlan) {
                    paidInfo.put("expiry_timestamp", 4);
                    paidInfo.put("days_left", 1);
                }



                // set replaces the whole document keyed by the user id, so a new purchase
                // overwrites any earlier subscriber record for that user.
                firebaseFirestore.collection("VIPPaidSubscribers").document(user_id).set(paidInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if(task.isSuccessful()) {


                            StyledToast.success(tap2paypdtnActivityVIPGoogleCard1.this,
                                    "VIP Subscription successfully, App is Updating Now ... ",Toast.LENGTH_LONG,true).show();

                            // Leaves six seconds for the success toast, then dismisses the HUD and
                            // uses ProcessPhoenix to restart the process into MainActivity, so the
                            // app starts again with the new subscriber record in place.
                            Handler handler = new Handler();

                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    subscribeHud.dismiss();
                                    Intent intent = new Intent(tap2paypdtnActivityVIPGoogleCard1.this, MainActivity.class);
                                    ProcessPhoenix.triggerRebirth(tap2paypdtnActivityVIPGoogleCard1.this, intent);
                                }
                            }, 6000);
                        }
                        else {
                            subscribeHud.dismiss();
                            // On failure the purchase is already consumed; only the error message
                            // is shown and no restart happens.
                            String error = task.getException().getMessage();
                            StyledToast.error(getApplicationContext(), "Error: "+error, Toast.LENGTH_LONG,true).show();
                        }
                    }
                });
            }

        }
    };

    /**
     * Acts only on purchases whose SKU equals the current productId; other products in the list
     * are skipped. State 1 (PURCHASED) must pass signature verification, and one invalid signature
     * stops the whole loop. Unacknowledged valid purchases are consumed, which makes the product
     * buyable again and triggers purchaseListener.
     */
    void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {


            if (productId.equals(purchase.getSku()) && purchase.getPurchaseState() == 1) {
                if (!verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A purchase that is already acknowledged is skipped, so it is neither consumed
                // nor recorded here.
                if (!purchase.isAcknowledged()) {
                    ConsumeParams acknowledgePurchaseParams = ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken()).build();

                    billingClient.consumeAsync(acknowledgePurchaseParams, purchaseListener);


                }
            }else if (productId.equals(purchase.getSku()) && purchase.getPurchaseState() == 2 ){
                    // State 2 is PENDING. Nothing is consumed or written, and the loop queues the
                    // notice four times, for numberOfTime 1 through 4.
                    int numberOfTime = 1;
                while (numberOfTime < 5) {

                    StyledToast.info(getApplicationContext(), "VIP Payment pending " +
                                    "or cancelled, if charged you will be refunded, Try again with an alternative card option",
                            Toast.LENGTH_LONG).show();
                  numberOfTime++;
                }

                }else if (productId.equals(purchase.getSku()) && purchase.getPurchaseState() == 0 ){

                        // State 0 is UNSPECIFIED_STATE; the user is told and the purchase is left
                        // as it is.
                        Toast.makeText(getApplicationContext(),"VIP Purchase Status Unknown" , Toast.LENGTH_SHORT).show();
        }
        }

    }


    @Override
    protected void onDestroy() {

        // The HUDs are dismissed before the activity's window goes away, and the fields are nulled
        // so a later callback cannot show them again. endConnection releases the Play billing
        // service.
        if(costHud!=null) {

            if(costHud.isShowing())
                costHud.dismiss();
        }
        costHud = null;


        if (subscribeHud!=null) {
            if (subscribeHud.isShowing())
                subscribeHud.dismiss();
        }
        subscribeHud = null;
        super.onDestroy();
        if (billingClient != null)
            billingClient.endConnection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (item.getItemId()) {

            // The toolbar up arrow closes the screen, the same as the close button.
            case android.R.id.home:
                finish();
                return true;

            default: return super.onOptionsItemSelected(item);
        }

    }


}
