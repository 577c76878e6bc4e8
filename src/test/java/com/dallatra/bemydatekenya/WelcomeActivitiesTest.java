/*
 * Checks where the payment buttons on the three welcome screens lead. The card button is enabled
 * by gcard_status in the support/email document. An intent extra sends the airtel button to a
 * payment-request screen instead. route opens a screen with that extra, clicks one button, and
 * compares the next started activity and whether the screen finishes. The ordinary welcome screen
 * is also checked for its registered-dates counter, read from support/available, and for its
 * contact button, which mails the address from support/email once that document is loaded.
 */
package com.dallatra.bemydatekenya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.MailTo;
import android.view.View;
import android.widget.TextView;

import com.dallatra.bemydatekenya.payments.PaymentRequest;
import com.dallatra.bemydatekenya.payments.VIPPaymentRequest;
import com.dallatra.bemydatekenya.payments.VIPPaymentRequestExtend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivitiesTest extends AppTestBase {

    /**
     * gcard_status is stored as a string; with "false" the card button only shows "Gpay not
     * available" and starts nothing.
     */
    private static void support(String gcardStatus) {
        Map<String, Object> email = new HashMap<>();
        email.put("email", "help@bemydate.test");
        email.put("gcard_status", gcardStatus);
        putDocument("support", "email", email);
    }

    private static Activity open(Class<? extends Activity> screen, String flutterwave) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The extra is added only when not null, so null tests a launch without it.
        if (flutterwave != null) intent.putExtra("flutterwave_enabled", flutterwave);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen, clicks the button; checks finishing and the screen started (null: none). */
    private static void route(Class<?> expected, Class<? extends Activity> screen, String flutterwave,
                              int button, boolean finishes) {
        Activity activity = open(screen, flutterwave);
        activity.findViewById(button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Class names are compared, and null stands on both sides for "nothing started".
        assertEquals(expected == null ? null : expected.getName(),
                next == null ? null : next.getComponent().getClassName());
        assertEquals(finishes, activity.isFinishing());
    }

    @Test
    public void welcomeRoutes() {
        support("true");
        route(tap2paypdtnActivityGoogleCard1.class, WelcomeActivity.class, null, R.id.visa_button, false);
        route(tap2paypdtnActivity.class, WelcomeActivity.class, null, R.id.mtn_button, false);
        route(tap2paypdtnActivityKeNew3.class, WelcomeActivity.class, null, R.id.mpesa_button, false);
        route(tap2paypdtnActivityAirtel.class, WelcomeActivity.class, null, R.id.airtel_button, false);
        // With the extra set to "true", the airtel button opens PaymentRequest instead of
        // tap2paypdtnActivityAirtel.
        route(PaymentRequest.class, WelcomeActivity.class, "true", R.id.airtel_button, false);
        support("false");
        route(null, WelcomeActivity.class, null, R.id.visa_button, false);
        assertEquals("Gpay not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipRoutes() {
        support("true");
        // The VIP welcome screen finishes after every route it takes, but not when the card button
        // is refused.
        route(tap2paypdtnActivityVIPGoogleCard1.class, WelcomeActivityVIP.class, null, R.id.visa_button, true);
        route(tap2paypdtnActivityVIP.class, WelcomeActivityVIP.class, null, R.id.mtn_button, true);
        route(tap2paypdtnActivityVIPKeNew3.class, WelcomeActivityVIP.class, null, R.id.mpesa_button, true);
        route(tap2paypdtnActivityVIPAirtel.class, WelcomeActivityVIP.class, null, R.id.airtel_button, true);
        route(VIPPaymentRequest.class, WelcomeActivityVIP.class, "true", R.id.airtel_button, true);
        support("false");
        route(null, WelcomeActivityVIP.class, null, R.id.visa_button, false);
        assertEquals("Gpay not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipExtendRoutes() {
        Class<? extends Activity> s = WelcomeActivityVIPExtend.class;
        support("true");
        // The extend screen finishes only on the card route; the other routes leave it open.
        route(tap2paypdtnActivityVIPExtendGoogleCard1.class, s, null, R.id.visa_button, true);
        route(tap2paypdtnActivityVIPExtend.class, s, null, R.id.mtn_button, false);
        route(tap2paypdtnActivityVIPExtendKeNew3.class, s, null, R.id.mpesa_button, false);
        route(tap2paypdtnActivityVIPExtendAirtel.class, s, null, R.id.airtel_button, false);
        route(VIPPaymentRequestExtend.class, s, "true", R.id.airtel_button, false);
        support("false");
        route(null, s, null, R.id.visa_button, false);
        assertEquals("Gpay not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsRegisteredDatesCountOnlyWithDocument() {
        // With no support/available document, the counter stays hidden. Once the document holds
        // 1234567, the count is shown with grouping commas.
        TextView dates = open(WelcomeActivity.class, null).findViewById(R.id.textViewDatesNumber);
        assertEquals(View.GONE, dates.getVisibility());
        Map<String, Object> available = new HashMap<>();
        available.put("all_available_new", 1234567L);
        putDocument("support", "available", available);
        dates = open(WelcomeActivity.class, null).findViewById(R.id.textViewDatesNumber);
        assertEquals(View.VISIBLE, dates.getVisibility());
        assertEquals("Number of Registered Dates with there WhatsApp Numbers: 1,234,567", dates.getText().toString());
    }

    @Test
    public void contactMailsSupportAfterLookup() {
        support("true");
        // Only create() is run, with no idle, so the support lookup has not finished yet; the
        // first click therefore starts nothing.
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        activity.findViewById(R.id.contact_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        // After idle the address is loaded, and the click starts an ACTION_SENDTO mailto intent
        // with that address and a fixed subject.
        activity.findViewById(R.id.contact_button).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        MailTo mailTo = MailTo.parse(mail.getData().toString());
        assertEquals("help@bemydate.test", mailTo.getTo());
        assertEquals("BeMyDate App Response", mailTo.getSubject());
    }
}
