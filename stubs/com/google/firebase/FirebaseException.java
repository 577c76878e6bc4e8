// Stand-in for com.google.firebase.FirebaseException (Firebase common): the base of Firebase's errors.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
