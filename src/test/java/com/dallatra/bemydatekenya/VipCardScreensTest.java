/*
 * Exercises the two card VIP screens, the new-subscription one and the extend one, with one shared
 * setup. That setup signs in user u1 and publishes fees, save labels and an RSA public key in
 * payments/constants. A test opens a screen, picks a plan radio, queues a purchase for
 * BillingClient and taps Pay. Each purchase is signed with the matching private key, so the
 * screen's signature check can be made to pass or fail. Results are read back from
 * VIPPaidSubscribers/u1 in Firestore and from toasts and started intents.
 */
package com.dallatra.bemydatekenya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dallatra.bemydatekenya.ui.MainActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jakewharton.processphoenix.ProcessPhoenix;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipCardScreensTest extends AppTestBase {

    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
            tap2paypdtnActivityVIPGoogleCard1.class, tap2paypdtnActivityVIPExtendGoogleCard1.class);
    private static final String UID = "u1";
    /**
     * Generated on the first setUp and kept in a static field for later tests; each purchase is
     * signed with its private half.
     */
    private static KeyPair keys;

    @Before
    public void setUp() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        }
        signIn(UID);
        Map<String, Object> constants = new HashMap<>();
        // Fee keys for the new-subscription screen alternate between card_ke_ and card_ke_new_ by
        // plan. Fees are day 1, week 2, fortnight 3 and month 4, and the extend screen's
        // ext_gcard_ fees are 11 to 14. For example, i = 1 writes card_ke_new_week_vip_fee "2",
        // ext_gcard_week_vip_fee "12" and card_ke_save_week "Save week".
        String[] prefixes = {"card_ke_", "card_ke_new_", "card_ke_", "card_ke_new_"};
        String[] plans = {"day", "week", "fortnight", "month"};
        for (int i = 0; i < 4; i++) {
            constants.put(prefixes[i] + plans[i] + "_vip_fee", String.valueOf(i + 1));
            constants.put("ext_gcard_" + plans[i] + "_vip_fee", String.valueOf(i + 11));
            constants.put("card_ke_save_" + plans[i], "Save " + plans[i]);
        }
        // The public key in its standard encoded form, in Base64 without line breaks; the screens
        // check purchase signatures against it.
        constants.put("play_console_license", Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        putDocument("payments", "constants", constants);
    }

    private static Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the plan and taps Pay, the test's purchase (if any) set for the stand-in first. */
    private static void pay(Activity activity, int plan, Purchase purchase) {
        activity.findViewById(plan).performClick();
        BillingClient.setNextPurchase(purchase);
        ShadowToast.reset();
        activity.findViewById(R.id.btnSave).performClick();
        idle();
    }

    private static Purchase purchase(String productId, boolean signedRight) throws Exception {
        // The purchase JSON has state 1. With signedRight false, the signature covers the JSON
        // plus a trailing space, so it does not match the JSON actually handed over.
        String json = "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"t1\",\"purchaseState\":1}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update((signedRight ? json : json + " ").getBytes("UTF-8"));
        return new Purchase(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
    }

    private static DocumentSnapshot subscriber() {
        // The read result arrives in a success listener, so idle runs it before returning; if no
        // success arrives, null is returned.
        DocumentSnapshot[] found = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().collection("VIPPaidSubscribers").document(UID).get()
                .addOnSuccessListener(snapshot -> found[0] = snapshot);
        idle();
        return found[0];
    }

    @Test
    public void feesLoadAndEachPlanSetsTextAmountAndProduct() {
        // The radios are clicked in the order week, fortnight, month, day. The expected fee is
        // base + (i + 1) % 4 + 1: week (i = 0) gives base + 2, and day (i = 3) gives base + 1.
        int[] radios = {R.id.radioWeek, R.id.radiofortnight, R.id.radioMonth, R.id.radioDay};
        String[] plans = {"week", "fortnight", "month", "day"};
        String[] lengths = {"7 days", "14 days", "30 days", "1 day"};
        for (int s = 0; s < 2; s++) {
            Activity activity = open(SCREENS.get(s));
            // base is 0 for the new-subscription screen and 10 for the extend screen, matching its
            // seeded fees of 11 to 14.
            int base = s * 10;
            // On opening, the day plan is selected, so the day fee is shown before any click.
            assertEquals("Service Charge + \n 1 day Subscription of USD " + (base + 1), text(activity, R.id.phone_verification));
            assertEquals(String.valueOf(base + 1), text(activity, R.id.rave_amountTil));
            for (int i = 0; i < 4; i++) {
                activity.findViewById(radios[i]).performClick();
                String fee = String.valueOf(base + (i + 1) % 4 + 1);
                String shown = text(activity, R.id.phone_verification);
                assertTrue(shown, shown.startsWith("Service Charge + \n " + lengths[i] + " Subscription of USD " + fee));
                // Week, fortnight and month show their save label; day, the last one checked,
                // shows none.
                assertEquals(i < 3, shown.contains("Save " + plans[i]));
                assertEquals(fee, text(activity, R.id.rave_amountTil));
                String productId = s == 0 ? ((tap2paypdtnActivityVIPGoogleCard1) activity).productId
                        : ((tap2paypdtnActivityVIPExtendGoogleCard1) activity).productId;
                assertEquals((s == 0 ? "vip_" : "extend_vip_") + plans[i], productId);
            }
        }
    }

    @Test
    public void payWithoutPurchaseIsCanceled() {
        for (Class<? extends Activity> screen : SCREENS) {
            // A null purchase makes both screens show "Payment Canceled", and no subscriber
            // document is written.
            pay(open(screen), R.id.radioWeek, null);
            assertEquals("Payment Canceled", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(subscriber().exists());
    }

    @Test
    public void vipPurchaseWritesSubscriptionAndRestartsApp() throws Exception {
        Activity activity = open(tap2paypdtnActivityVIPGoogleCard1.class);
        pay(activity, R.id.radioWeek, purchase("vip_week", true));
        Map<String, Object> paid = subscriber().getData();
        assertEquals(UID, paid.get("user_id"));
        // The stored amount is the seeded week fee "2", and days_left is the 7 days of the week
        // plan.
        assertEquals("2", paid.get("amount"));
        assertEquals("active", paid.get("status"));
        assertEquals(2L, paid.get("expiry_timestamp"));
        assertEquals(7L, paid.get("days_left"));
        assertEquals("VIP Subscription successfully, App is Updating Now ... ", ShadowToast.getTextOfLatestToast());
        // Advances the main looper 6 seconds so the delayed app restart through ProcessPhoenix is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent rebirth = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), rebirth.getComponent().getClassName());
    }

    @Test
    public void extendPurchaseAddsPlanAndDaysLeftToPaidTime() throws Exception {
        Map<String, Object> existing = new HashMap<>();
        // The existing subscription has 3 days left, so extending by a week must give 3 + 7 = 10
        // days from paid_timestamp. That is paidAt + 10 × 86,400,000 ms.
        existing.put("days_left", 3L);
        putDocument("VIPPaidSubscribers", UID, existing);
        Activity activity = open(tap2paypdtnActivityVIPExtendGoogleCard1.class);
        pay(activity, R.id.radioWeek, purchase("extend_vip_week", true));
        DocumentSnapshot paid = subscriber();
        long paidAt = paid.getTimestamp("paid_timestamp").toDate().getTime();
        assertEquals(paidAt + 10 * 86400000L, paid.getData().get("expiry_timestamp"));
        assertEquals("VIP Subscription extended successfully!", ShadowToast.getTextOfLatestToast());
        // A successful extension opens MainActivity and finishes the screen instead of restarting
        // the app.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badSignatureOrNoSubscriptionToExtendWritesNothing() throws Exception {
        // A bad signature is refused with "Invalid Purchase" on both screens, and nothing is
        // written.
        pay(open(tap2paypdtnActivityVIPGoogleCard1.class), R.id.radioWeek, purchase("vip_week", false));
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        pay(open(tap2paypdtnActivityVIPExtendGoogleCard1.class), R.id.radioWeek, purchase("extend_vip_week", false));
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(subscriber().exists());
        // A valid extend purchase with no subscriber document to extend ends in an "Error: "
        // toast, writes nothing and keeps the screen open.
        Activity activity = open(tap2paypdtnActivityVIPExtendGoogleCard1.class);
        pay(activity, R.id.radioWeek, purchase("extend_vip_week", true));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertFalse(subscriber().exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeAndHomeArrowFinishTheScreen() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen);
            activity.findViewById(R.id.btnClose).performClick();
            assertTrue(activity.isFinishing());
            activity = open(screen);
            // Both the close button and the home arrow must finish the screen.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
