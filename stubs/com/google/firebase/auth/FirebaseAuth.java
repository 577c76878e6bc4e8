// Stand-in for Firebase Authentication's FirebaseAuth: sign-in state kept in this process, results as real Tasks.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    /**
     * Kept only in memory, so a new process starts signed out, while Firebase restores the last
     * user from disk.
     */
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Null until someone signs in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The uid of the signed-in user is the token's text; an empty token fails. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        // Any non-empty text is accepted, while Firebase accepts only a token signed for the
        // project.
        return signIn(token == null || token.isEmpty() ? null : token, "The custom token is empty");
    }

    /** Succeeds only with the code sent for the credential's verification id; the uid is that phone number. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return signIn(PhoneAuthProvider.verifiedNumber(credential), "The verification code is invalid");
    }

    // Completes on the main thread after the caller has added its listeners, as the real service does.
    private Task<AuthResult> signIn(final String uid, final String error) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uid == null) {
                    source.setException(new FirebaseAuthInvalidCredentialsException(error));
                } else {
                    currentUser = new FirebaseUser(uid);
                    source.setResult(new AuthResult() {
                    });
                }
            }
        });
        return source.getTask();
    }
}
