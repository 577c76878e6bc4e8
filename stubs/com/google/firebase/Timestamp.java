// Stand-in for com.google.firebase.Timestamp (Firebase common): a point in time as Firestore stores it.
package com.google.firebase;

import java.util.Date;

public class Timestamp {

    private final long millis;

    public Timestamp(Date date) {
        millis = date.getTime();
    }

    public Date toDate() {
        return new Date(millis);
    }
}
