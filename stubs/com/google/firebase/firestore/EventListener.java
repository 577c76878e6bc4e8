// Stand-in for Cloud Firestore's EventListener: receives snapshots of a document or a collection.
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
