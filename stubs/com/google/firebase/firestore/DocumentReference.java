// Stand-in for Cloud Firestore's DocumentReference: reads and writes one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore store;
    private final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return store.get(path);
    }

    /** Replaces the whole document. */
    public Task<Void> set(Map<String, Object> data) {
        return store.write(path, data, false);
    }

    /** Changes the given fields; fails if the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return store.write(path, data, true);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return store.listenToDocument(path, listener);
    }
}
