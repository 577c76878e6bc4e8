/*
 * Robolectric tests of the profile list in MainActivity. Before each test, me is signed in and two
 * user documents are stored; row then opens the activity lazily and returns a laid-out row by user
 * id. The tests check the bound text, like writes and counts, per-row like state, listener removal
 * on destroy, and the VIP-gated view-more and photo actions.
 */
package com.dallatra.bemydatekenya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatra.bemydatekenya.a.ProfileAdapter;
import com.dallatra.bemydatekenya.ui.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ProfilesTest extends AppTestBase {

    /**
     * One fixed instant serves as every timestamp and last login, so the expected Last Seen text
     * can be built from the same value.
     */
    private final Date seen = new Date(1700000000000L);
    /**
     * Both stay null until a test's first row call; JUnit makes a new test object per test, so
     * each test gets its own activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void users() {
        // Ann gets no country field, and the Kenya fallback and the empty country extra rely on
        // that.
        signIn("me");
        putDocument("Users", "me", user("me", "Ann"));
        Map<String, Object> bob = user("p1", "Bob");
        bob.put("reg_phonenumber", "+256700111222");
        bob.put("seek", "friends");
        bob.put("interests", "music");
        bob.put("about_u", "hi");
        bob.put("country", "Uganda");
        bob.put("last_login", new Timestamp(seen));
        putDocument("Users", "p1", bob);
    }

    /**
     * The returned map is mutable, so callers add further fields to this minimal user.
     */
    private Map<String, Object> user(String id, String name) {
        Map<String, Object> m = new HashMap<>();
        m.put("user_id", id);
        m.put("name", name);
        m.put("age", "30");
        m.put("timestamp", new Timestamp(seen));
        return m;
    }

    private View row(String uid) {
        // Builds MainActivity once per test on first use, then idles so the stored users reach the
        // adapter.
        if (main == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
            idle();
        }
        RecyclerView rv = main.findViewById(R.id.profiles_list);
        // A RecyclerView binds rows only during layout, so it is measured and laid out at 1000 by
        // 4000 before a view holder is requested.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        idle();
        ProfileAdapter adapter = (ProfileAdapter) rv.getAdapter();
        // Assumes exactly two profiles: 0 if the first has the requested id, otherwise 1, so an
        // unknown id yields the other row.
        int i = adapter.profiles.get(0).getUser_id().equals(uid) ? 0 : 1;
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, this returns the first TextView whose text matches exactly, or null if none
     * does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void listsProfilesWithCountryFallback() {
        View bob = row("p1");
        assertEquals("Bob, 30", text(bob, R.id.txtname));
        assertEquals("+256700111222", text(bob, R.id.txtphonenumber));
        assertEquals("friends", text(bob, R.id.txtseek));
        assertEquals("music", text(bob, R.id.txtinterests));
        assertEquals("hi", text(bob, R.id.txtaboutu));
        assertEquals("Uganda", text(bob, R.id.txtlocation));
        // Built with the same pattern and instant, so the expectation follows the default locale
        // and time zone under test.
        assertEquals("Last Seen: " + new SimpleDateFormat("EEE, dd MMM").format(seen), text(bob, R.id.txtlastseen));
        assertEquals("0 Likes", text(bob, R.id.user_like_count));
        assertEquals("Kenya", text(row("me"), R.id.txtlocation));
    }

    @Test
    public void likeWritesMyFieldsAndCountsIt() {
        View bob = row("p1");
        bob.findViewById(R.id.user_like_btn).performClick();
        idle();
        // The like must sit at Users/p1/Likes/me and copy the liker's name and id.
        Task<DocumentSnapshot> like = FirebaseFirestore.getInstance().collection("Users/p1/Likes").document("me").get();
        idle();
        assertEquals("Ann", like.getResult().getString("name"));
        assertEquals("me", like.getResult().getString("user_id"));
        assertEquals("1 Likes", text(bob, R.id.user_like_count));
        ImageView heart = bob.findViewById(R.id.user_like_btn);
        assertEquals(R.mipmap.action_like_accent, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /**
     * Idles so the get completes before getResult is read.
     */
    private static boolean liked(String uid) {
        Task<DocumentSnapshot> like = FirebaseFirestore.getInstance().collection("Users/" + uid + "/Likes").document("me").get();
        idle();
        return like.getResult().exists();
    }

    @Test
    public void likeStateIsPerRowAndAFailedLookupLikesNothing() {
        // Liking p1 first means any like state leaking between rows would change what the next
        // clicks do.
        row("p1").findViewById(R.id.user_like_btn).performClick();
        idle();
        FirebaseFirestore.getInstance().disableNetwork();
        row("me").findViewById(R.id.user_like_btn).performClick();
        idle();
        FirebaseFirestore.getInstance().enableNetwork();
        assertFalse(liked("me"));

        // Back online, one click must create the like, so neither the failed attempt nor p1's like
        // may leave this row already liked.
        row("me").findViewById(R.id.user_like_btn).performClick();
        idle();
        assertTrue(liked("me"));
    }

    @Test
    public void closedListStopsListening() {
        View bob = row("p1");
        // putDocument idles, so any listener still attached after destroy would have changed the
        // count.
        controller.destroy();
        putDocument("Users/p1/Likes", "other", user("other", "Cy"));
        assertEquals("0 Likes", text(bob, R.id.user_like_count));
    }

    @Test
    public void vipViewMoreOpensViewProfile() {
        Map<String, Object> vip = new HashMap<>();
        vip.put("status", "active");
        putDocument("VIPPaidSubscribers", "me", vip);
        row("p1").findViewById(R.id.viewmorebtn).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later check sees only the
        // second start.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ViewProfile view = Robolectric.buildActivity(ViewProfile.class, intent).setup().get();
        assertEquals("Bob", text(view.getWindow().getDecorView(), R.id.profile_name));
        assertEquals("Uganda", text(view.getWindow().getDecorView(), R.id.profile_country));
        assertEquals("+256700111222", text(view.getWindow().getDecorView(), R.id.profile_phonenumber));
        row("me").findViewById(R.id.viewmorebtn).performClick();
        // Ann has no country field, so the extra is empty here even though her list row shows
        // Kenya.
        assertEquals("", shadowOf(main).getNextStartedActivity().getStringExtra("country"));
    }

    @Test
    public void freeUserPhotoShowsVipDialog() {
        row("p1").findViewById(R.id.profilepic).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(find(root, "VIP Subscription"));
        // Upgrade must start WelcomeActivityVIP with the string false in that extra, and Later
        // must then dismiss the dialog.
        find(root, "Upgrade").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivityVIP.class.getName(), intent.getComponent().getClassName());
        assertEquals("false", intent.getStringExtra("flutterwave_enabled"));
        find(root, "Later").performClick();
        assertFalse(dialog.isShowing());
    }
}
