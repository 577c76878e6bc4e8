/*
 * Fills a profile screen entirely from the launching intent: ten string extras go into ten
 * TextViews, and two URL extras feed a Glide load into the photo view. Nothing is fetched or
 * cached here, so the screen shows only what the caller put in the intent.
 */
package com.dallatra.bemydatekenya;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the profile that ProfileAdapter passes in its extras.
 */
public class ViewProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);

        // views and extras are parallel arrays, so the TextView at index i shows the extra named
        // at index i. Both must keep the same order, and extras must be at least as long as views.
        // A missing extra is null, which leaves that TextView empty.
        int[] views = {R.id.profile_name, R.id.profile_age, R.id.profile_location, R.id.profile_district,
                R.id.profile_country, R.id.profile_about_u, R.id.profile_seek, R.id.profile_phonenumber,
                R.id.profile_altphonenumber, R.id.profile_interests};
        String[] extras = {"name", "age", "location", "district", "country", "about_u", "seek",
                "phonenumber", "altphonenumber", "interests"};
        for (int i = 0; i < views.length; i++) {
            ((TextView) findViewById(views[i])).setText(getIntent().getStringExtra(extras[i]));
        }

        ImageView photo = findViewById(R.id.profile_photo);
        // The image_thumb request is drawn first as a thumbnail while the full image_url image
        // loads, and the user drawable shows until either arrives.
        Glide.with(this)
                .load(getIntent().getStringExtra("image_url"))
                .thumbnail(Glide.with(this).load(getIntent().getStringExtra("image_thumb")))
                .placeholder(R.drawable.user)
                .into(photo);
    }
}
