/*
 * Base for Robolectric tests that drive the main looper by hand. Each helper writes data or signs
 * in and then idles, so task callbacks and listeners have run before the caller asserts anything.
 */
package com.dallatra.bemydatekenya;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

/** Shared fixtures: a fresh sign-in and document store per test, and main-looper helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetServices() throws Exception {
        // Nulls the static field named instance on both classes by reflection; if either class
        // lacks that field, getDeclaredField throws and every test fails in setup.
        for (Class<?> type : new Class<?>[] {FirebaseAuth.class, FirebaseFirestore.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs what is due on the main thread (Task and snapshot listeners). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds (background work such as AsyncTasks), at most 5 s. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each pass, so a true one skips the loop. Otherwise there
        // are up to 500 passes of idle plus a 10 ms sleep, then a final idle, and the assertion
        // fails if the condition still does not hold.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(condition.call());
    }

    protected static void putDocument(String collection, String id, Map<String, Object> fields) {
        FirebaseFirestore.getInstance().collection(collection).document(id).set(fields);
        idle();
    }

    protected static void signIn(String uid) {
        FirebaseAuth.getInstance().signInWithCustomToken(uid);
        idle();
    }
}
