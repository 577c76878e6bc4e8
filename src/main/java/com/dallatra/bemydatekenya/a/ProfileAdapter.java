/*
 * Binds a list of Profile records to card rows, filling each row's text, loading its picture with
 * Glide and wiring its taps. Each bind reads the signed-in user's own Users document into the
 * adapter's shared string fields. The like button later copies those fields into a like document
 * under the shown profile's Users/<id>/Likes collection. Two Firestore snapshot listeners per row
 * keep the like count and liked state current; their registrations live on the holder and are
 * removed when the row detaches. Tapping the picture or the view-more button opens ViewProfile for
 * VIP users and shows the upgrade dialog otherwise.
 */
package com.dallatra.bemydatekenya.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.geniusforapp.fancydialog.FancyAlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.dallatra.bemydatekenya.R;
import com.dallatra.bemydatekenya.ViewProfile;
import com.dallatra.bemydatekenya.WelcomeActivityVIP;
import com.dallatra.bemydatekenya.b.Profile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * context and the Firebase handles are assigned in onCreateViewHolder, so binding and
 * showVipDialog depend on at least one holder having been created first.
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {

    /**
     * Reset from the parent on every create and reused for Glide, drawables and starting
     * activities.
     */
    public Context context;
    public List<Profile> profiles;
    /**
     * Boxed flag that the click handlers unbox with !isVip, so it must be non-null by the time a
     * row is tapped.
     */
    public Boolean isVip;
    private FirebaseFirestore firebaseFirestore;
    private FirebaseAuth firebaseAuth;

    /**
     * The signed-in user's own profile fields, shared by every row. Each bind's read overwrites
     * them, and the like button copies whatever they hold at click time. They stay null until a
     * read succeeds.
     */
    private String nameg, dobg, ageg, genderg,emailg,phonenumberg,altnumberg,districtg,locationg,colorg,seekg,about_meg,interestsg,imageg,image_thumbg;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show only after it
     * notifies the adapter.
     */
    public ProfileAdapter(List<Profile> prof_list,Boolean usersvip) {
        profiles = prof_list;
        isVip=usersvip;
    }

    @NonNull
    @Override
    public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hook_list_layout_advanced, parent, false);

        context=parent.getContext();
        firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseAuth = FirebaseAuth.getInstance();
        // LOW scales Glide's memory cache and bitmap pool to half their usual size for images
        // loaded from here on.
        Glide.get(context).setMemoryCategory(MemoryCategory.LOW);
        return new ProfileViewHolder(view);
    }


    @Override
    public void onViewRecycled(@NonNull ProfileViewHolder holder) {
        super.onViewRecycled(holder);
        // Reapplies the low memory category and asks the runtime for a collection, which the VM is
        // free to ignore.
        Glide.get(context).setMemoryCategory(MemoryCategory.LOW);
        System.gc();
    }

    /**
     * Shared by both click handlers; each tap overwrites it before reading, so it only carries the
     * latest tap's value.
     */
    private String country;

    @Override
    public void onBindViewHolder(@NonNull final ProfileViewHolder hoohomeholder, final int position) {
        // A non-recyclable holder is not returned to the pool, so a bound row keeps its own
        // listeners and click handlers instead of being rebound for another position.
        hoohomeholder.setIsRecyclable(false);

        // The shown profile's id names the Likes collection that both listeners and the like
        // button use.
        final String profile_userid = profiles.get(position).getUser_id();
        // getCurrentUser() is dereferenced directly, so a user must be signed in before the list
        // is shown.
        final String profile_currentuser_id = firebaseAuth.getCurrentUser().getUid();

        // Name and age are joined by setName, e.g. "A" and "25" give "A, 25".
        hoohomeholder.setName(profiles.get(position).getName(),profiles.get(position).getAge());
        hoohomeholder.setPhoneNumber(profiles.get(position).getReg_phonenumber());
        hoohomeholder.setSeek(profiles.get(position).getSeek());
        hoohomeholder.setInterests(profiles.get(position).getInterests());
        hoohomeholder.setAboutMe(profiles.get(position).getAbout_u());

        String kecountry=profiles.get(position).getCountry();

        // A missing or empty country shows as "Kenya"; any other value, e.g. "Uganda", passes
        // through unchanged.
        if (kecountry==null || kecountry.isEmpty()){
            kecountry="Kenya";
        }
        hoohomeholder.setDistrict(kecountry);
        hoohomeholder.setLastLogin(profiles.get(position).getLast_login());
        hoohomeholder.loadImage(profiles.get(position).getImage_url(), profiles.get(position).getImage_thumb());

        // getTime() is called on the timestamp, so every profile must carry one.
        long millisecond = profiles.get(position).getTimestamp().getTime();
        String dateString = DateFormat.format("dd/MM/yyyy", new Date(millisecond)).toString();


        // Reads the signed-in user's document, not the shown profile's. Its fields go into the
        // shared fields when the read completes. A failed read or a missing document leaves the
        // previous values in place.
        firebaseFirestore.collection("Users").document(profile_currentuser_id).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    if (task.getResult().exists()) {
                        nameg=task.getResult().getString("name");
                        dobg=task.getResult().getString("dob");
                        ageg=task.getResult().getString("age");
                        genderg=task.getResult().getString("gender");
                        emailg=task.getResult().getString("email");
                        phonenumberg=task.getResult().getString("reg_phonenumber");
                        altnumberg=task.getResult().getString("phonenumber");
                        districtg=task.getResult().getString("district");
                        locationg=task.getResult().getString("location");
                        colorg=task.getResult().getString("color");
                        seekg=task.getResult().getString("seek");
                        about_meg=task.getResult().getString("about_u");
                        interestsg=task.getResult().getString("interests");
                        imageg=task.getResult().getString("image_url");
                        image_thumbg=task.getResult().getString("image_thumb");
                    }
                }
            }
        });

        // On tap, reads the profile at the position captured at bind time and forwards its fields
        // to ViewProfile as string extras.
        hoohomeholder.view_morehere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Profile prof_list = profiles.get(position);
                String profile_id =  prof_list.getUser_id();
                String profile_name = prof_list.getName();
                String profile_age = prof_list.getAge();
                String profile_location = prof_list.getLocation();
                String profile_district = prof_list.getDistrict();
                country = prof_list.getCountry();
                Log.e("COUNTRY",""+country);
                // A null or empty country is passed on as an empty string, unlike the row label,
                // which falls back to Kenya.
                if (country==null || country.isEmpty()){
                    country="";
                }
                String profile_seek = prof_list.getSeek();
                String profile_about_u = prof_list.getAbout_u(); String profile_phonenumber = prof_list.getPhonenumber();
                String profile_reg_phonenumber = prof_list.getReg_phonenumber(); String profile_interests = prof_list.getInterests();
                String profile_image_url = prof_list.getImage_url(); String profile_image_thumb = prof_list.getImage_thumb();

                // Non-VIP users get the upgrade dialog and no navigation.
                if (!isVip){
                    showVipDialog();
                }else {
                    Intent intent_profile = new Intent(context,ViewProfile.class);

                    intent_profile.putExtra("profile_id", profile_id);
                    intent_profile.putExtra("name", profile_name);
                    intent_profile.putExtra("age", profile_age);
                    intent_profile.putExtra("location", profile_location);
                    intent_profile.putExtra("district", profile_district);
                    intent_profile.putExtra("country", country);
                    intent_profile.putExtra("about_u", profile_about_u);
                    intent_profile.putExtra("seek", profile_seek);
                    // The registered number goes under "phonenumber" and the profile's phonenumber
                    // field under "altphonenumber".
                    intent_profile.putExtra("phonenumber", profile_reg_phonenumber);
                    intent_profile.putExtra("altphonenumber", profile_phonenumber);
                    intent_profile.putExtra("interests", profile_interests);
                    intent_profile.putExtra("image_thumb", profile_image_thumb);
                    intent_profile.putExtra("image_url", profile_image_url);

                    context.startActivity(intent_profile);
                }
            }
        });

        // Repeats the view-more handler exactly, so any change to the extras has to be made in
        // both places.
        hoohomeholder.hookimageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Profile prof_list = profiles.get(position);
                String profile_id =  prof_list.getUser_id();
                String profile_name = prof_list.getName();
                String profile_age = prof_list.getAge();
                String profile_location = prof_list.getLocation();
                String profile_district = prof_list.getDistrict();
                country = prof_list.getCountry();
                Log.e("COUNTRY",""+country);
                if (country==null || country.isEmpty()){
                    country="";
                }
                String profile_seek = prof_list.getSeek();
                String profile_about_u = prof_list.getAbout_u(); String profile_phonenumber = prof_list.getPhonenumber();
                String profile_reg_phonenumber = prof_list.getReg_phonenumber(); String profile_interests = prof_list.getInterests();
                String profile_image_url = prof_list.getImage_url(); String profile_image_thumb = prof_list.getImage_thumb();

                if (!isVip){
                    showVipDialog();
                }else {
                    Intent intent_profile = new Intent(context,ViewProfile.class);

                    intent_profile.putExtra("profile_id", profile_id);
                    intent_profile.putExtra("name", profile_name);
                    intent_profile.putExtra("age", profile_age);
                    intent_profile.putExtra("location", profile_location);
                    intent_profile.putExtra("district", profile_district);
                    intent_profile.putExtra("country", country);
                    intent_profile.putExtra("about_u", profile_about_u);
                    intent_profile.putExtra("seek", profile_seek);
                    intent_profile.putExtra("phonenumber", profile_reg_phonenumber);
                    intent_profile.putExtra("altphonenumber", profile_phonenumber);
                    intent_profile.putExtra("interests", profile_interests);
                    intent_profile.putExtra("image_thumb", profile_image_thumb);
                    intent_profile.putExtra("image_url", profile_image_url);

                    context.startActivity(intent_profile);
                }
            }
        });

        // read likes

        hoohomeholder.likesListener = firebaseFirestore.collection("Users/" + profile_userid + "/Likes").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {

                // A null snapshot, as delivered alongside an error, changes nothing. Otherwise the
                // label shows the number of like documents, e.g. three documents display "3 Likes"
                // and an empty collection resets it to "0 Likes".
                if (queryDocumentSnapshots == null) {
                    return;
                }

                if (!queryDocumentSnapshots.isEmpty()) {

                    int count = queryDocumentSnapshots.size();
                    hoohomeholder.setLikeCount(count);

                } else {
                    hoohomeholder.setLikeCount(0);
                }
            }
        });



        // Watches the like document keyed by the signed-in user's id. Only its existence decides
        // the icon and is_liked, which the like button reads.
        hoohomeholder.likeListener = firebaseFirestore.collection("Users/" + profile_userid + "/Likes").document(profile_currentuser_id).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot documentSnapshot, FirebaseFirestoreException e) {
                if (documentSnapshot == null) {
                    return;
                }
                if (documentSnapshot.exists()) {
                    hoohomeholder.userLikeBtn.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.action_like_accent));
                    hoohomeholder.is_liked = true;

                } else {
                    hoohomeholder.userLikeBtn.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.action_like_gray));
                    hoohomeholder.is_liked = false;
                }

            }
        });


        // Tapping only ever adds a like; while is_liked is true the tap does nothing.
        hoohomeholder.userLikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!hoohomeholder.is_liked) {


                    // Re-reads the like document before writing, so a like that appeared after the
                    // listener last fired is not overwritten.
                    firebaseFirestore.collection("Users/" + profile_userid + "/Likes").document(profile_currentuser_id).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {


                                if (task.isSuccessful() && !task.getResult().exists()){

                                    // user_id_me holds the liked profile's id, and user_id and
                                    // user_id_likes hold the liker's. The rest is a copy of the
                                    // liker's profile from the shared fields, so fields not yet
                                    // loaded are written as null.
                                    Map<String, Object> likeData = new HashMap<>();
                                    // Both timestamps are filled in by the server at write time,
                                    // not by the device clock.
                                    likeData.put("timestamp", FieldValue.serverTimestamp());
                                    likeData.put("last_login", FieldValue.serverTimestamp());
                                    likeData.put("user_id_me", profile_userid);
                                    likeData.put("user_id_likes", profile_currentuser_id);
                                    likeData.put("user_id", profile_currentuser_id);
                                    likeData.put("age", ageg);
                                    likeData.put("name", nameg);
                                    likeData.put("location", locationg);
                                    likeData.put("district", districtg);
                                    likeData.put("image_url", imageg);
                                    likeData.put("image_thumb", image_thumbg);
                                    likeData.put("about_u", about_meg);
                                    likeData.put("color", colorg);
                                    likeData.put("dob", dobg);
                                    likeData.put("email", emailg);
                                    likeData.put("interests", interestsg);
                                    likeData.put("seek", seekg);
                                    likeData.put("reg_phonenumber", phonenumberg);
                                    likeData.put("gender", genderg);
                                    likeData.put("phonenumber", altnumberg);
                                    likeData.put("status", "active");

                                    // The write's outcome is not awaited; the like listener above
                                    // switches the icon once the document exists.
                                    firebaseFirestore.collection("Users/" + profile_userid + "/Likes").document(profile_currentuser_id).set(likeData);
                                }


                        }
                    });


                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ProfileViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // A row that leaves the list, scrolled off or with the list closed, stops listening.
        holder.likesListener.remove();
        // Both registrations are created during bind, so this assumes the holder was bound before
        // it detached.
        holder.likeListener.remove();
    }

    /**
     * Builds the upgrade dialog on the adapter's context. Upgrade starts WelcomeActivityVIP, Later
     * dismisses the dialog, and setCancelable(true) lets the user close it without choosing
     * either.
     */
    public void showVipDialog() {

        //show a dialog

        FancyAlertDialog.Builder alert = new FancyAlertDialog.Builder(context)
                .setBackgroundColor(R.color.colorAccent)
                .setImageRecourse(R.drawable.ic_update_black_24dp)
                .setTextTitle("VIP Subscription")
                .setBody("This is a Free Account. You need to upgrade to a VIP package to access WhatsApp Phone numbers of all dating profiles. ")
                .setTextSubTitle("Heartline Team")
                .setPositiveButtonText("Upgrade")
                .setPositiveColor(R.color.colorPrimaryDark).setOnPositiveClicked(new FancyAlertDialog.OnPositiveClicked() {
                    @Override
                    public void OnClick(View view, Dialog dialog) {
                        Intent intent_profile = new Intent(context,WelcomeActivityVIP.class);

                        // The flag is a string "false", not a boolean, so the receiving activity
                        // has to read it with getStringExtra.
                        intent_profile.putExtra("flutterwave_enabled", "false");

                        context.startActivity(intent_profile);


                    }
                }).setNegativeButtonText("Later").setNegativeColor(R.color.colorPrimaryDark).setOnNegativeClicked(new FancyAlertDialog.OnNegativeClicked() {
                    @Override
                    public void OnClick(View view, Dialog dialog) {

                        dialog.dismiss();

                        Log.d("MANO", "Your missing goodies");
                    }
                }).setTitleGravity(FancyAlertDialog.TextGravity.CENTER).setBodyGravity(FancyAlertDialog.TextGravity.CENTER)
                .setSubtitleGravity(FancyAlertDialog.TextGravity.CENTER).setCancelable(true);

        alert.build().show();


    }


    @Override
    public int getItemCount() {
        // The row count follows the list's size, so the list must not be null.
        return profiles.size();
    }

    /**
     * Inner (non-static) class so loadImage can reach the adapter's context. Most child views are
     * looked up inside each setter on every bind rather than once in the constructor.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder {

        private View mView;
        private CardView cardView;
        private Button view_morehere;
        private TextView userLikeCount, name_txt,lastlogin_txt,aboutu_txt,phonenumber_txt, seek_txt,interests_txt,district_txt;

        private ImageView userLikeBtn;

        /**
         * Mirrors whether the signed-in user's like document exists, as last reported by
         * likeListener; false until the first snapshot arrives.
         */
        private boolean is_liked;
        /**
         * Registrations for the two listeners attached in onBindViewHolder, kept so
         * onViewDetachedFromWindow can remove them.
         */
        private ListenerRegistration likesListener, likeListener;

        /**
         * Assigned only in loadImage. Bind sets its click listener after calling loadImage, and
         * that order must be kept or the call lands on null.
         */
        private CircleImageView hookimageView;

        public ProfileViewHolder(@NonNull View itemView) {
            super(itemView);

            mView = itemView;

            // Found up front because bind touches these views directly rather than through a
            // setter.
            userLikeBtn = mView.findViewById(R.id.user_like_btn);
            view_morehere = mView.findViewById(R.id.viewmorebtn);

            cardView = mView.findViewById(R.id.card_view);
        }

        public void setLikeCount(int count) {
            userLikeCount = mView.findViewById(R.id.user_like_count);
            // e.g. a count of 3 shows "3 Likes".
            userLikeCount.setText(count+" Likes");
        }

        public void setPhoneNumber(String phonenumber) {
            phonenumber_txt = mView.findViewById(R.id.txtphonenumber);
            phonenumber_txt.setText(phonenumber);

        }
        public void setName(String name,String age) {
            name_txt = mView.findViewById(R.id.txtname);
            name_txt.setText(name+", "+age);
        }
        public void setLastLogin(Date last_login) {
            lastlogin_txt = mView.findViewById(R.id.txtlastseen);
            // A null date leaves the label's previous text. Otherwise the date is shown as
            // abbreviated weekday, day and abbreviated month, in the default locale and time zone.
            if (last_login!=null){
                String dateString = new SimpleDateFormat("EEE, dd MMM").format(last_login);
                lastlogin_txt.setText("Last Seen: "+dateString);}

        }
        public void setAboutMe(String about_u) {
            aboutu_txt = mView.findViewById(R.id.txtaboutu);
            aboutu_txt.setText(about_u);
        }

        public void loadImage(final String image_url, String image_thumb) {

            hookimageView = mView.findViewById(R.id.profilepic);

            RequestOptions requestOptions = new RequestOptions();
            // RGB_565 takes 2 bytes per pixel instead of ARGB_8888's 4, halving bitmap memory at
            // the cost of alpha.
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
            // Skipping the memory cache means every bind decodes again, from disk or network.
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
            requestOptions.placeholder(R.drawable.user).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);

            // These options become the defaults of the request manager for this context. The
            // thumbnail request, built right after, picks them up as well.
            Glide.with(context).applyDefaultRequestOptions(requestOptions)
                    .load(image_url)
                    .thumbnail(Glide.with(context).load(image_thumb))
                    .into(hookimageView);

        }

        public void setSeek(String seek) {
            seek_txt = mView.findViewById(R.id.txtseek);
            seek_txt.setText(seek);

        }

        public void setInterests(String interests) {
            interests_txt = mView.findViewById(R.id.txtinterests);
            interests_txt.setText(interests);
        }
        public void setDistrict(String district) {
            // The country value from bind is written into the txtlocation view.
            district_txt = mView.findViewById(R.id.txtlocation);
            district_txt.setText(district);
        }
    }
}
