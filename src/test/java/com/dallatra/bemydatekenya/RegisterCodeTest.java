/*
 * Drives the phone-number registration screen under Robolectric through its two ways of verifying
 * a number. One is a local passcode server on port 8089. The other is Firebase phone auth. Each
 * test seeds the payments/constants document through open, builds the activity, types a number,
 * taps send and waits on toasts. The helpers then check the code-entry layout and the session
 * preference that marks a finished sign-in. The server is started before every test and stopped
 * after it.
 */
package com.dallatra.bemydatekenya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import passcodeserver.PasscodeServer;

public class RegisterCodeTest extends AppTestBase {

    private static final String KE = "+254712345678";
    private PasscodeServer server;
    private Register_Code a;

    @Before
    public void startServer() throws Exception {
        // Uses the same token that open writes as payment_token into the constants document.
        server = new PasscodeServer(8089, "tok-6");
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Seeds the constants document before building the activity, because the screen reads it on
     * start; the idle afterwards lets that read finish. With localVerify "true" a Kenyan number is
     * sent to the passcode server, and with "false" it goes to phone auth.
     */
    private void open(String localVerify) {
        Map<String, Object> c = new HashMap<>();
        c.put("local_verify", localVerify);
        c.put("payment_token", "tok-6");
        c.put("local_tos", "true");
        c.put("local_privacy_policy_link", "https://localhost/pp");
        c.put("local_terms_conditions_link", "https://localhost/tc");
        putDocument("payments", "constants", c);
        a = Robolectric.buildActivity(Register_Code.class).setup().get();
        idle();
    }

    private EditText field(int id) {
        return a.findViewById(id);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Polls until the latest toast has exactly this text, then resets the toast shadow. Without
     * the reset, a second wait for the same text, as for "Code Sent" after a resend, would pass at
     * once on the old toast.
     */
    private void awaitToast(final String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * Describes the screen after a successful send: code field and next button shown, send button
     * gone, number field locked, and a countdown text ending in "seconds left".
     */
    private void assertCodeEntry() {
        assertEquals(View.VISIBLE, a.findViewById(R.id.code).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.next_button).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.sendcode_button).getVisibility());
        assertFalse(field(R.id.number).isEnabled());
        assertTrue(((TextView) a.findViewById(R.id.txtviewtimeout)).getText().toString().endsWith("seconds left"));
    }

    private boolean loggedIn() {
        return a.getSharedPreferences("BeMyDateSession", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false);
    }

    /**
     * With right true, waits for the screen to finish and requires the logged-in flag, then looks
     * for the GenderActivity start. With right false, expects the error toast and no login.
     */
    private void enterCodeAndWait(String code, boolean right) throws Exception {
        field(R.id.code).setText(code);
        click(R.id.next_button);
        if (right) {
            await(() -> a.isFinishing());
            assertTrue(loggedIn());
            Intent started = shadowOf(a).getNextStartedActivity();
            // Other activities may be started before GenderActivity, so intents are drained until
            // one targets it; if none does, the loop ends on null and assertNotNull fails.
            while (started != null && !GenderActivity.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(a).getNextStartedActivity();
            }
            assertNotNull(started);
        } else {
            awaitToast("Incorrect Verification Code");
            assertFalse(loggedIn());
        }
    }

    @Test
    public void startWithoutConstantsOffersConsentAndPhoneAuth() throws Exception {
        // Builds the screen with no constants document at all. Consent must then be ticked by
        // hand, and send still succeeds through phone auth, so the server holds no passcode.
        a = Robolectric.buildActivity(Register_Code.class).setup().get();
        idle();
        assertFalse(a.progressHud.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.relativeTOS).getVisibility());
        a.consentCheckBox.setChecked(true);
        field(R.id.number).setText(KE);
        click(R.id.sendcode_button);
        awaitToast("Code Sent");
        assertNull(server.passcodeFor(KE));
    }

    @Test
    public void startShowsConsentFromConstants() {
        open("true");
        assertFalse(a.progressHud.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.relativeTOS).getVisibility());
        // With local_tos "true" the consent box starts ticked, and the number field is prefilled
        // with the "+254" country prefix.
        assertTrue(a.consentCheckBox.isChecked());
        assertEquals("+254", field(R.id.number).getText().toString());
    }

    @Test
    public void serverPasscodeFlowSignsIn() throws Exception {
        open("true");
        field(R.id.number).setText(KE);
        click(R.id.sendcode_button);
        awaitToast("Code Sent");
        assertCodeEntry();

        // Advances the main looper 61 seconds so the countdown has run out and the resend button
        // shows.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, a.findViewById(R.id.resendcode_button).getVisibility());
        click(R.id.resendcode_button);
        awaitToast("Code Sent");

        // Picks a code that is surely wrong: "111111" if the server's current code is "000000",
        // otherwise "000000". The right code is read again after the resend.
        enterCodeAndWait("000000".equals(server.passcodeFor(KE)) ? "111111" : "000000", false);
        enterCodeAndWait(server.passcodeFor(KE), true);
    }

    @Test
    public void serverFlowRejectsShortNumber() {
        open("true");
        // Too short for the server flow: the error is set before any passcode is issued, and the
        // overlay never shows.
        field(R.id.number).setText("+25471234");
        click(R.id.sendcode_button);
        assertEquals("Please enter a valid phone number", field(R.id.number).getError().toString());
        assertNull(server.passcodeFor("+25471234"));
        assertFalse(a.progressHud.isShowing());
    }

    @Test
    public void phoneAuthFlowSignsIn() throws Exception {
        open("true");
        ((CountryCodePicker) a.findViewById(R.id.ccp)).setCountryForNameCode("US");
        idle();
        assertEquals("+1", field(R.id.number).getText().toString());
        field(R.id.number).setText("+12025550123");
        click(R.id.sendcode_button);
        awaitToast("Code Sent");
        assertCodeEntry();

        String code = PhoneAuthProvider.lastCodeSent();
        // Same wrong-code choice as in the server flow, based on the code that phone auth sent.
        enterCodeAndWait(code.equals("000000") ? "111111" : "000000", false);
        enterCodeAndWait(code, true);
    }

    @Test
    public void rejectedNumberEndsTheSendingOverlay() throws Exception {
        open("true");
        ((CountryCodePicker) a.findViewById(R.id.ccp)).setCountryForNameCode("US");
        idle();
        // Phone auth rejects a number with spaces and parentheses. Its failure must close the
        // sending overlay and leave the send button visible for another try.
        field(R.id.number).setText("+1 (202) 555-0123");
        click(R.id.sendcode_button);
        awaitToast("The format of the phone number provided is incorrect");
        assertFalse(a.progressHud.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sendcode_button).getVisibility());
    }

    @Test
    public void localNumberUsesPhoneAuthWithoutLocalVerify() throws Exception {
        // With local_verify "false", even a Kenyan number goes to phone auth, so the server issues
        // no passcode.
        open("false");
        field(R.id.number).setText(KE);
        click(R.id.sendcode_button);
        awaitToast("Code Sent");
        assertNull(server.passcodeFor(KE));
    }

    @Test
    public void sendChecksNumberAndConsent() {
        open("true");
        // A much shorter number gets a different error text than the short number in
        // serverFlowRejectsShortNumber.
        field(R.id.number).setText("+2547");
        click(R.id.sendcode_button);
        assertEquals("Enter Correct WhatsApp number", field(R.id.number).getError().toString());

        field(R.id.number).setText(KE);
        // An unticked consent box blocks the send with a toast: no passcode is issued and the next
        // button stays hidden.
        a.consentCheckBox.setChecked(false);
        click(R.id.sendcode_button);
        assertEquals("Ensure that you read our Terms and conditions plus privacy policy before you proceed", ShadowToast.getTextOfLatestToast());
        assertNull(server.passcodeFor(KE));
        assertEquals(View.GONE, a.findViewById(R.id.next_button).getVisibility());
    }
}
