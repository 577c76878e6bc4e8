/*
 * Loads the screen with two chained Firestore reads. The first reads the signed-in user's
 * VIPPaidSubscribers document to work out a VIP flag. The second reads the whole Users collection,
 * turns each document into a Profile, and hands the list with that flag to a new ProfileAdapter.
 * The list has no adapter until both reads have finished.
 */
package com.dallatra.bemydatekenya.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatra.bemydatekenya.R;
import com.dallatra.bemydatekenya.a.ProfileAdapter;
import com.dallatra.bemydatekenya.b.Profile;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the "Users" profiles. Whether the current user is VIP (an active
 * "VIPPaidSubscribers/<uid>" document) decides what the list lets them open.
 */
public class MainActivity extends AppCompatActivity {

    private RecyclerView profilesList;
    private FirebaseFirestore firebaseFirestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        profilesList = findViewById(R.id.profiles_list);
        profilesList.setLayoutManager(new LinearLayoutManager(this));

        firebaseFirestore = FirebaseFirestore.getInstance();
        // The signed-in user's uid is the document id that is looked up in VIPPaidSubscribers.
        String user_id = FirebaseAuth.getInstance().getCurrentUser().getUid();

        firebaseFirestore.collection("VIPPaidSubscribers").document(user_id).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                // The user is VIP only when the read succeeded, the document exists and its status
                // is exactly "active". A failed read, a missing document, or a status of "Active"
                // or "expired" all give false.
                boolean isVip = task.isSuccessful() && task.getResult().exists()
                        && "active".equals(task.getResult().getString("status"));
                // Profiles load only after the VIP check, so the adapter is built with the final
                // flag.
                loadProfiles(isVip);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter detaches its rows, which stop their likes listeners.
        profilesList.setAdapter(null);
        super.onDestroy();
    }

    private void loadProfiles(final boolean isVip) {
        // Every Users document is fetched in one read, with no filter or paging.
        firebaseFirestore.collection("Users").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                List<Profile> profiles = new ArrayList<>();
                // A failed read still gets an adapter, with an empty list, so the screen shows no
                // rows rather than having no adapter.
                if (task.isSuccessful()) {
                    for (DocumentSnapshot document : task.getResult().getDocuments()) {
                        profiles.add(new Profile(document));
                    }
                }
                // Each completion builds a fresh adapter that replaces any earlier one.
                profilesList.setAdapter(new ProfileAdapter(profiles, isVip));
            }
        });
    }
}
