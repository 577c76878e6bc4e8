// Stand-in for Cloud Firestore's DocumentSnapshot: a document's fields as they were when read.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    // data is null for a document that does not exist
    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    public String getString(String field) {
        // A non-string field throws ClassCastException here, while Firestore throws a
        // RuntimeException naming the field.
        return data == null ? null : (String) data.get(field);
    }

    public Timestamp getTimestamp(String field) {
        return data == null ? null : (Timestamp) data.get(field);
    }
}
