/*
 * Lets a signed-in user buy a one-off VIP extension plan through Google Play in-app billing, then
 * pushes back that user's VIP expiry in Firestore. onCreate loads the fees and licence key from
 * the payments/constants document and connects the billing client, and these two jobs run
 * independently. The radio group keeps the shown price, the amount field, one of four plan flags
 * and productId in step. The save button launches the purchase flow, reconnecting first if needed,
 * and results come back through onPurchasesUpdated to handlePurchases, which verifies and consumes
 * the purchase. purchaseListener then writes the paid time, reads it back, computes the new expiry
 * from the plan flags plus days_left, and returns to MainActivity.
 */
package com.dallatra.bemydatekenya;

import android.content.Intent;
import android.os.Bundle;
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
import androidx.appcompat.app.ActionBar;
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
import java.util.regex.Pattern;

import styled.toast.util.StyledToast;

public class tap2paypdtnActivityVIPExtendGoogleCard1 extends AppCompatActivity implements PurchasesUpdatedListener {
    
    /**
     * The SKU asked of Play in launchPurchaseFlow and the only SKU that handlePurchases acts on;
     * it is set to the day SKU on load and on billing setup, and changed by the radio handler.
     */
    public String productId;
    private static final String TAG = tap2paypdtnActivityVIPExtendGoogleCard1.class.getSimpleName();
    AlertDialogManager alertHelper;
    Spinner networkSpinner;
    Button saveButton,closeButton;
    /**
     * At most one flag is true at a time, because every writer clears the other three; the consume
     * listener reads them to choose the extension length.
     */
    Boolean dayPlan=false, weekPlan=false, fortnightPlan=false, monthPlan=false;
    /**
     * Written only in the consume listener; if no plan flag is true it keeps its earlier value,
     * which starts at zero.
     */
    long extensionMillis;
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;
    Map<String, String> pendingParams=new HashMap<>();
    /**
     * Sampled once in onCreate; the save handler tests this snapshot rather than checking the
     * connection again.
     */
    Boolean internetAvailable=false;
    ConnectionChecker connectionChecker;
    /**
     * Filled by String.valueOf from the constants document, so a missing field becomes the text
     * "null", and before the load finishes the fields are null.
     */
    String weekFee, monthFee, fortnightFee, dayFee, weekSaving, monthSaving, fortnightSaving;
    private RadioGroup radioGroup;
    private RadioButton radioButton, radioDay, radioWeek, radioFortnight, radioMonth;
    Calendar calendar=Calendar.getInstance();
    Map<String, String> paymentParams=new HashMap<>();
    /**
     * playLicense is the key handed to InAppBillingSecurity.verifyPurchase for every purchase
     * signature check.
     */
    String referenceId, playLicense;
    private BillingClient billingClient;
   Map<String, String> subscriptionParams=new HashMap<>();
    Pattern phonePattern=Pattern.compile("^07[6-8]\\d{7}$");
    ScrollView scrollView;
    ProgressBar progressBar;
    String voucher,phone,amount;
    private String network_username;
    private EditText amountTil,voucherTil, phoneTil;
    /**
     * Shown non-cancellable in onCreate; dismissed when the constants load, when the consume
     * listener swaps in its own HUD, or in onDestroy.
     */
    KProgressHUD progressHud;
    private SessionManager session;
    private StorageReference storageReference;
    private String mToken;
    private TextView phone_verification;


    /**
     * Builds the UI and then starts two independent asynchronous jobs, the constants load and the
     * billing connection; the save button stays hidden until billing reports OK.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requesttopay_vip_google_card);
        // Keeps the soft keyboard closed when the screen opens, since the amount is filled in by
        // code.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        progressBar = findViewById(R.id.progressBid1);
        scrollView = (ScrollView) findViewById(R.id.scrollViewbid);
        Toolbar toolbar =  findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        
        TextView mTitle =  toolbar.findViewById(R.id.toolbar_title);
        connectionChecker = new ConnectionChecker(this);
        alertHelper = new AlertDialogManager(this);
        // Single connectivity check; later clicks reuse this value.
        internetAvailable=connectionChecker.isConnected();
        // Blocks the screen while the fees load; the only dismissal in onCreate is in the
        // constants success branch, so the label matches the cost lookup.
        progressHud= KProgressHUD.create(this)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setLabel("Checking Cost ... ")
        .setCancellable(false)
        .setAnimationSpeed(1)
        .setDimAmount(0.5f)
        .show();
        new AppInitializer(this).initialize();
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore=FirebaseFirestore.getInstance();
        session = new SessionManager(getApplicationContext());
        
        
        saveButton=(Button) findViewById(R.id.btnSave);
        // Hidden until onBillingSetupFinished reports OK, so a purchase cannot start before the
        // billing client is connected.
        saveButton.setVisibility(View.GONE);
        
        closeButton=(Button) findViewById(R.id.btnClose);
        
        voucherTil =(EditText) findViewById(R.id.rave_Voucher);
        amountTil =(EditText) findViewById(R.id.rave_amountTil);
        phone_verification =(TextView) findViewById(R.id.phone_verification);
        phoneTil =(EditText) findViewById(R.id.rave_phoneTil);
        networkSpinner =(Spinner) findViewById(R.id.rave_networkSpinner);
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.ke_mobile_money_networks,R.layout.spinner_item);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        networkSpinner.setAdapter(arrayAdapter);
        // Only the card option (position 2) is offered on this screen
        networkSpinner.setSelection(2);
        // Disabling the spinner keeps it on position 2, but the selection listener set below still
        // receives that initial selection.
        networkSpinner.setEnabled(false);
        networkSpinner.setClickable(false);
        networkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every branch hides the voucher field, so it stays hidden whichever network is
                // selected; voucher is also forced to an empty string on save.
                if(position ==0){
                    voucherTil.setVisibility(View.GONE);
                }
                if(position ==1){
                    voucherTil.setVisibility(View.GONE);
                }
         
                if(position ==2){
                    voucherTil.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                StyledToast.info(getApplicationContext(),"Nothing", Toast.LENGTH_SHORT).show();
            }
        });
        radioGroup = (RadioGroup) findViewById(R.id.radio);
        radioDay=(RadioButton) findViewById(R.id.radioDay);
        radioWeek=(RadioButton) findViewById(R.id.radioWeek);
        radioFortnight=(RadioButton) findViewById(R.id.radiofortnight);
        radioMonth =(RadioButton)findViewById(R.id.radioMonth);
        actionBar.setDisplayShowCustomEnabled(true);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = sdf.format(calendar.getTime());
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore=FirebaseFirestore.getInstance();
        // The fees and licence key load only for a signed-in user; without one they stay null.
        if (firebaseAuth.getCurrentUser() != null) {
            String userId = firebaseAuth.getCurrentUser().getUid();
            // Load the fees and the licence key used to verify purchases
            firebaseFirestore.collection("payments").document("constants")
            .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    // Nothing in this callback runs on a failed read or a missing document.
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            // Each value goes through getData().get() and String.valueOf, so
                            // numbers come back as their text form and are shown or used as
                            // strings.
                            playLicense=String.valueOf(document.getData().get("play_console_license"));
                            dayFee= String.valueOf(document.getData().get("ext_gcard_day_vip_fee"));
                            weekFee= String.valueOf(document.getData().get("ext_gcard_week_vip_fee"));
                            fortnightFee= String.valueOf(document.getData().get("ext_gcard_fortnight_vip_fee"));
                            monthFee= String.valueOf(document.getData().get("ext_gcard_month_vip_fee"));
                            weekSaving= String.valueOf(document.getData().get("card_ke_save_week"));
                            fortnightSaving= String.valueOf(document.getData().get("card_ke_save_fortnight"));
                            monthSaving= String.valueOf(document.getData().get("card_ke_save_month"));
                            // Selects the day plan by default, setting the text, amount, flags and
                            // productId together so they agree before any radio change.
                            phone_verification.setText("Service Charge + \n 1 day Subscription of USD "+ dayFee);
                            amountTil.setText(dayFee);
                            dayPlan=true;
                            productId="extend_vip_day";
                            weekPlan=false;
                            monthPlan=false;
                            fortnightPlan=false;
                            // The cost HUD is dismissed only here, after a successful read of an
                            // existing document.
                            progressHud.dismiss();
                        }
                    }
                }
            });
            
            }
        
        // setListener(this) sends every purchase result to onPurchasesUpdated;
        // enablePendingPurchases lets the Play flow return pending purchases, which
        // handlePurchases reports.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // With the service gone the save button is hidden, so no click can reach a client
                // that is not connected.
                saveButton.setVisibility(View.GONE);
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On a good connection the save button appears and productId is reset to the day
                // SKU before owned purchases are re-queried.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    saveButton.setVisibility(View.VISIBLE);
                    productId="extend_vip_day";
                    // Picks up in-app purchases that are still owned from an earlier attempt;
                    // because productId was just set to the day SKU, only those matching it are
                    // acted on in handlePurchases.
                    List<Purchase> items = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                    if (items != null && items.size() > 0) {
                        handlePurchases(items);
                    }
                }
            }
        });
        // Each case rewrites the label, the amount field, all four flags and productId together;
        // for example, choosing radioWeek shows weekFee with weekSaving, sets weekPlan true and
        // productId to extend_vip_week.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.radioDay:
                        phone_verification.setText("Service Charge + \n 1 day Subscription of USD "+ dayFee);
                        amountTil.setText(dayFee);
                        dayPlan=true;
                        weekPlan=false;
                        monthPlan=false;
                        fortnightPlan=false;
                        productId="extend_vip_day";
                        break;
                    case R.id.radioWeek:
                        phone_verification.setText("Service Charge + \n 7 days Subscription of USD "+ weekFee + " \n"+weekSaving);
                        amountTil.setText(weekFee);
                        dayPlan=false;
                        weekPlan=true;
                        monthPlan=false;
                        fortnightPlan=false;
                        productId="extend_vip_week";
                        break;
                    case R.id.radiofortnight:
                        phone_verification.setText("Service Charge + \n 14 days Subscription of USD "+ fortnightFee + "\n " + fortnightSaving);
                        amountTil.setText(fortnightFee);
                        dayPlan=false;
                        weekPlan=false;
                        monthPlan=false;
                        fortnightPlan=true;
                        productId="extend_vip_fortnight";
                        break;
                    case R.id.radioMonth:
                        phone_verification.setText("Service Charge + \n 30 days Subscription of USD "+ monthFee + "\n " + monthSaving);
                        amountTil.setText(monthFee);
                        dayPlan=false;
                        weekPlan=false;
                        monthPlan=true;
                        fortnightPlan=false;
                        productId="extend_vip_month";
                        break;
                }
                
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                
            }
        });
        // Validates and then starts payment; a failed check focuses amountTil and stops, and a
        // passing check goes on to the connectivity test and billing.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount=amountTil.getText().toString();
                phone =phoneTil.getText().toString();
                voucher ="";
                View focusView = null;
                boolean cancel = false;
                // Position 0 counts as no network chosen; the spinner was pinned to position 2 in
                // onCreate.
                if (networkSpinner.getSelectedItemPosition() == 0) {
                    StyledToast.info(getApplicationContext(), "Select a payment network",Toast.LENGTH_LONG).show();
                    focusView = amountTil;
                    cancel = true;
                }
                // The amount field is filled from the loaded fee, so it is empty here when no fee
                // text was set.
                if (TextUtils.isEmpty(amount)) {
                    amountTil.setError(getString(R.string.error_field_required));
                    focusView = amountTil;
                    cancel = true;
                }
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // Uses the onCreate snapshot, so a connection gained or lost since then is not
                    // seen.
                    if (!internetAvailable) {
                        alertHelper.showAlertDialog("Internet Connection",
                          "Internet is Required!");
                        return;
                          }
                    // A new random reference is made for every attempt that passes validation.
                    UUID uuid = UUID.randomUUID();
                    referenceId = uuid.toString();
                    // Only the card position leads to Play billing; other positions do nothing
                    // after validation.
                    if (networkSpinner.getSelectedItemPosition() ==2) {
                        // A ready client launches at once; otherwise a new client replaces the
                        // field and the flow starts after its setup succeeds, so later consume and
                        // endConnection calls use the new client.
                        if(billingClient.isReady()){
                            launchPurchaseFlow();
                        }else{
                            billingClient = BillingClient.newBuilder(tap2paypdtnActivityVIPExtendGoogleCard1.this).enablePendingPurchases().setListener(tap2paypdtnActivityVIPExtendGoogleCard1.this).build();
                            billingClient.startConnection(new BillingClientStateListener() {
                                @Override
                                public void onBillingServiceDisconnected() {
                                }
                                @Override
                                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        launchPurchaseFlow();
                                    }else{
                                        // A failed reconnect only shows Play's debug message; the
                                        // user can press save again to retry.
                                        Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage() , Toast.LENGTH_SHORT).show();
                                      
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
     * Looks up details for the single current productId as an in-app item and launches the Play
     * sheet for the first result; productId is read at query time, so the plan chosen at that
     * moment is what gets bought.
     */
    private void launchPurchaseFlow() {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // An empty or null list means Play knows no such SKU, which is reported as the
                    // VIP item not being found.
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(tap2paypdtnActivityVIPExtendGoogleCard1.this, flowParams);
                    } else {
                        Toast.makeText(getApplicationContext(), "VIP Item not Found", Toast.LENGTH_SHORT).show();
                    }
                } 
                else {
                    Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Routes Play results: OK with purchases goes to handlePurchases; ITEM_ALREADY_OWNED
     * re-queries owned items and handles them, whose consumption frees the item for buying again;
     * a user cancel shows an info toast; anything else shows Play's debug message.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);
        } 
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            List<Purchase> items = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
            if (items != null) {
                handlePurchases(items);
            }
        } 
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            StyledToast.info(getApplicationContext(), "Payment Canceled", Toast.LENGTH_SHORT).show();
        } 
        else {
            StyledToast.error(getApplicationContext(), "Error " + billingResult.getDebugMessage(),  Toast.LENGTH_LONG).show();
        }
    }
    
    // Purchase states: 1 = purchased, 2 = pending, 0 = unspecified
    void handlePurchases(List<Purchase> purchases) {
        // Only purchases whose SKU equals the current productId are looked at; others in the list
        // are skipped.
        for (Purchase purchase : purchases) {
            if (productId.equals(purchase.getSku()) && purchase.getPurchaseState() == 1) {
                // The signature is checked against playLicense before anything is consumed; a
                // failure stops the loop with break, so later purchases in the list are not
                // handled in this call.
                if (!isSignatureValid(purchase.getOriginalJson(), purchase.getSignature())) {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only unacknowledged purchases are consumed; consuming makes the item buyable
                // again and triggers purchaseListener, which carries out the extension.
                if (!purchase.isAcknowledged()) {
                    ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
                    billingClient.consumeAsync(consumeParams, purchaseListener);
                }
            } else if (productId.equals(purchase.getSku()) && purchase.getPurchaseState() == 2) {
                // The same long message is shown four times in a row for a pending purchase, and
                // nothing is consumed.
                for (int i = 0; i < 4; i++){
                    StyledToast.info(getApplicationContext(), "VIP Payment pending or cancelled, if charged you will be refunded, Try again with an alternative card option", Toast.LENGTH_LONG).show();
                }
            } else if (productId.equals(purchase.getSku()) && purchase.getPurchaseState() == 0) {
                Toast.makeText(getApplicationContext(), "VIP Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }
        }
    }
    // After the purchase is consumed, extends the VIP expiry in Firestore
    ConsumeResponseListener purchaseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, @NonNull String purchaseToken) {
            // Any result other than OK ends here with no message, and the expiry stays unchanged.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // The user's UID is the document key in VIPPaidSubscribers, so nothing is written
                // without a signed-in user.
                if (firebaseAuth.getCurrentUser()!=null){
                    String userId= firebaseAuth.getCurrentUser().getUid();
                    // Closes the cost HUD if it is still up before showing the extension HUD, so
                    // the two are never on screen together.
                    if (progressHud.isShowing()){progressHud.dismiss();}
                    final KProgressHUD hud= KProgressHUD.create(tap2paypdtnActivityVIPExtendGoogleCard1.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Extending VIP ... ")
                    .setCancellable(false)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f)
                    .show();
                    Map<String, Object> vipData = new HashMap<>();
                    vipData.put("user_id", userId);
                    // serverTimestamp uses the server clock; the actual value is known only after
                    // the write, which is why the document is read back below.
                    vipData.put("paid_timestamp", FieldValue.serverTimestamp());
                    // update, not set, is used, and Firestore fails an update on a document that
                    // does not exist, which leads to the error branch that shows the exception
                    // message.
                    firebaseFirestore.collection("VIPPaidSubscribers")
                                .document(userId).update(vipData)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if(task.isSuccessful()){
                                // Reading back after the write gives both the resolved
                                // paid_timestamp and the stored days_left in one snapshot.
                                firebaseFirestore.collection("VIPPaidSubscribers").document(userId)
                                .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                    @Override
                                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                        if (task.isSuccessful()) {
                                            DocumentSnapshot document = task.getResult();
                                            if (document.exists()) {
                                                long startMillis = document.getTimestamp("paid_timestamp").toDate().getTime();
                                                // days_left is read as a whole number and turned
                                                // into milliseconds at 86400000 per day; for
                                                // example, 3 days left gives 259200000.
                                                long daysLeft = (long) document.getData().get("days_left") * 86400000l;
                                                // Plan length in milliseconds plus the days still left
                                                if (monthPlan) {
                                                    // 30 days times 86400000 gives 2592000000; the week,
                                                    // fortnight and day constants below are 7, 14 and 1
                                                    // times 86400000.
                                                    extensionMillis = 2592000000L + daysLeft;
                                                }
                                                if (weekPlan) {
                                                    extensionMillis = 604800000L + daysLeft;
                                                }
                                                if (fortnightPlan) {
                                                    extensionMillis = 1209600000L + daysLeft;
                                                }
                                                if (dayPlan) {
                                                    extensionMillis = 86400000L+ daysLeft;
                                                }
                                                // For a week plan with 3 days left, extensionMillis
                                                // is 604800000 + 259200000 = 864000000, so the
                                                // expiry is paid_timestamp plus 10 days.
                                                long expiryMillis = startMillis + extensionMillis;
                                                Map<String, Object> expirydata = new HashMap<>();
                                                // The expiry is stored as a plain epoch-millisecond
                                                // number, not as a Firestore Timestamp like
                                                // paid_timestamp.
                                                expirydata.put("expiry_timestamp", expiryMillis);
                                                firebaseFirestore.collection("VIPPaidSubscribers")
                                                .document(userId).update(expirydata)
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        if (task.isSuccessful()) {
                                                            // On success the user is sent to MainActivity with
                                                            // CLEAR_TOP and this screen finishes before the HUD
                                                            // is closed.
                                                            StyledToast.success(tap2paypdtnActivityVIPExtendGoogleCard1.this, "VIP Subscription extended successfully!", Toast.LENGTH_SHORT, true).show();
                                                            Intent intent = new Intent(tap2paypdtnActivityVIPExtendGoogleCard1.this, MainActivity.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            tap2paypdtnActivityVIPExtendGoogleCard1.this.startActivity(intent);
                                                            tap2paypdtnActivityVIPExtendGoogleCard1.this.finish();
                                                            hud.dismiss();
                                                        } else {
                                                            hud.dismiss();
                                                            // Failures show the task's exception message in an
                                                            // error toast.
                                                            String message = task.getException().getMessage();
                                                            StyledToast.error(getApplicationContext(), "Error: " + message, Toast.LENGTH_LONG, true).show();
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            String message = task.getException().getMessage();
                                            StyledToast.error(getApplicationContext(), "Error: " + message, Toast.LENGTH_LONG, true).show();
                                            hud.dismiss();
                                        }
                                    }
                                });
                            }else{
                                hud.dismiss();
                                String message = task.getException().getMessage();
                                StyledToast.error(getApplicationContext(), "Error: " + message, Toast.LENGTH_LONG, true).show();
                            }
                        }
                    });
                }
            }
        }
    };
    /**
     * Passes the signed JSON and signature to InAppBillingSecurity.verifyPurchase with playLicense
     * as the key; an IOException from the check yields false, so such a purchase counts as
     * invalid.
     */
    private boolean isSignatureValid(String signedData, String signature) {
        try {
            return InAppBillingSecurity.verifyPurchase(playLicense, signedData, signature);
        } catch (IOException ignored) {
        }
        return false;
    }
    /**
     * Dismisses the cost HUD if it is showing, clears the reference, then ends the billing
     * connection of whichever client the field currently holds.
     */
    @Override
    protected void onDestroy() {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
        progressHud = null;
        super.onDestroy();
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }
    /**
     * The toolbar up arrow closes this screen; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
