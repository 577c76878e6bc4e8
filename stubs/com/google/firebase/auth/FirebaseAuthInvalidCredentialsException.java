// Stand-in for Firebase Authentication's FirebaseAuthInvalidCredentialsException: a wrong code, token or number.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Extends FirebaseException directly and has no error code, unlike Firebase's, which extends
 * FirebaseAuthException and returns a code from getErrorCode.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
