// Stand-in for Firebase Authentication's PhoneAuthProvider: "texts" a fresh 6-digit code by logging it.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final SecureRandom random = new SecureRandom();
    // verification id -> {phone number, code sent}; static, so it does not depend on a FirebaseAuth instance
    private static final Map<String, String[]> sent = new HashMap<>();
    private static String lastCode;

    public static PhoneAuthProvider getInstance() {
        return new PhoneAuthProvider();
    }

    /** The code is good until it is replaced by a new verification; the timeout is not enforced. */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]{6,15}")) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "The format of the phone number provided is incorrect"));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        synchronized (sent) {
            // Entries are never removed, so each verification id keeps accepting its own code for
            // the life of the process, while Firebase's codes expire.
            sent.put(verificationId, new String[] {phoneNumber, code});
            lastCode = code;
        }
        Log.i("PhoneAuthProvider", "SMS to " + phoneNumber + ": your verification code is " + code);
        main.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty() || smsCode == null || smsCode.isEmpty()) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without verificationId and smsCode");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Test hook: the last code "texted". */
    public static String lastCodeSent() {
        synchronized (sent) {
            return lastCode;
        }
    }

    /** The phone number the credential's code was sent to, or null if the code does not match. */
    static String verifiedNumber(PhoneAuthCredential credential) {
        synchronized (sent) {
            String[] numberAndCode = sent.get(credential.verificationId);
            return numberAndCode != null && numberAndCode[1].equals(credential.smsCode) ? numberAndCode[0] : null;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        /**
         * Never called by this stub, while Firebase may call it after instant verification or
         * automatic SMS retrieval.
         */
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
