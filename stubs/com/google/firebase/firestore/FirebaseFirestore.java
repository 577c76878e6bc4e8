// Stand-in for Cloud Firestore's FirebaseFirestore: an in-memory document store shared by the process, empty at start.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    // document path ("Users/<id>/Likes/<id>") -> fields
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> documentListeners = new HashMap<>();
    private final Map<String, List<EventListener<QuerySnapshot>>> collectionListeners = new HashMap<>();
    // while the network is disabled, document reads fail as they do offline with nothing cached
    private boolean offline;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public synchronized Task<Void> disableNetwork() {
        offline = true;
        return complete(null, null);
    }

    public synchronized Task<Void> enableNetwork() {
        offline = false;
        return complete(null, null);
    }

    synchronized Task<DocumentSnapshot> get(String path) {
        // Fails even for documents read or written earlier, while Firestore would answer those
        // from its local cache.
        return offline ? complete(null, new FirebaseFirestoreException("UNAVAILABLE: Failed to get document because the client is offline."))
                : complete(read(path), null);
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized DocumentSnapshot read(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(data == null ? null : new HashMap<>(data));
    }

    synchronized QuerySnapshot query(String collectionPath) {
        List<DocumentSnapshot> found = new ArrayList<>();
        // Results come in HashMap order, while Firestore returns a collection's documents ordered
        // by id.
        for (String path : documents.keySet()) {
            if (parentOf(path).equals(collectionPath)) {
                found.add(read(path));
            }
        }
        return new QuerySnapshot(found);
    }

    synchronized Task<Void> write(String path, Map<String, Object> data, boolean update) {
        Map<String, Object> old = documents.get(path);
        if (update && old == null) {
            return complete(null, new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        }
        Map<String, Object> fields = update ? old : new HashMap<String, Object>();
        Timestamp now = new Timestamp(new Date());
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            // Firestore keeps whole numbers as Long and resolves the server timestamp at write time
            if (value instanceof FieldValue) {
                value = now;
            } else if (value instanceof Integer) {
                // Only top-level Integers become Long here, while Firestore also converts numbers
                // nested in maps and lists.
                value = ((Integer) value).longValue();
            }
            // Keys are stored as given, so a dotted key passed to update makes a field whose name
            // has a dot, while Firestore's update reads dots as paths into nested maps.
            fields.put(entry.getKey(), value);
        }
        documents.put(path, fields);
        notifyDocument(path, documentListeners.get(path));
        notifyCollection(parentOf(path), collectionListeners.get(parentOf(path)));
        // The Task completes even while offline, whereas Firestore's write Task completes only
        // once the server has acknowledged the write.
        return complete(null, null);
    }

    synchronized ListenerRegistration listenToDocument(String path, final EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> listeners = documentListeners.get(path);
        if (listeners == null) {
            listeners = new ArrayList<>();
            documentListeners.put(path, listeners);
        }
        listeners.add(listener);
        notifyDocument(path, Collections.singletonList(listener));
        return registration(listeners, listener);
    }

    synchronized ListenerRegistration listenToCollection(String path, final EventListener<QuerySnapshot> listener) {
        List<EventListener<QuerySnapshot>> listeners = collectionListeners.get(path);
        if (listeners == null) {
            listeners = new ArrayList<>();
            collectionListeners.put(path, listeners);
        }
        listeners.add(listener);
        notifyCollection(path, Collections.singletonList(listener));
        return registration(listeners, listener);
    }

    private ListenerRegistration registration(final List<?> listeners, final Object listener) {
        return new ListenerRegistration() {
            @Override
            public void remove() {
                synchronized (FirebaseFirestore.this) {
                    listeners.remove(listener);
                }
            }
        };
    }

    private void notifyDocument(String path, List<EventListener<DocumentSnapshot>> listeners) {
        if (listeners != null) {
            DocumentSnapshot snapshot = read(path);
            for (EventListener<DocumentSnapshot> listener : listeners) {
                deliver(listener, snapshot);
            }
        }
    }

    private void notifyCollection(String path, List<EventListener<QuerySnapshot>> listeners) {
        if (listeners != null) {
            QuerySnapshot snapshot = query(path);
            for (EventListener<QuerySnapshot> listener : listeners) {
                deliver(listener, snapshot);
            }
        }
    }

    private static <T> void deliver(final EventListener<T> listener, final T snapshot) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(snapshot, null);
            }
        });
    }

    private static String parentOf(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /** A Task that completes on the main thread after the call that made it has returned. */
    static <T> Task<T> complete(final T result, final Exception error) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    source.setException(error);
                } else {
                    source.setResult(result);
                }
            }
        });
        return source.getTask();
    }
}
