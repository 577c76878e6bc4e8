/*
 * Copies one Firestore document into a value object with getters and no setters. Each string field
 * is read under the key of the same name, and the two Timestamp fields become java.util.Date
 * through toDate. Nothing is validated, so an absent field comes back as null from its getter.
 */
package com.dallatra.bemydatekenya.b;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Date;

/**
 * A dating profile, read from a "Users" document.
 */
public class Profile {

    /**
     * Every value, including age, is kept as the stored string and is never parsed.
     */
    private String user_id, name, age, reg_phonenumber, phonenumber, seek, interests, about_u,
            district, country, location, image_url, image_thumb;
    private Date last_login, timestamp;

    /**
     * All fields are read once at construction, so later changes to the document are not seen by
     * this object.
     */
    public Profile(DocumentSnapshot document) {
        user_id = document.getString("user_id");
        name = document.getString("name");
        age = document.getString("age");
        reg_phonenumber = document.getString("reg_phonenumber");
        phonenumber = document.getString("phonenumber");
        seek = document.getString("seek");
        interests = document.getString("interests");
        about_u = document.getString("about_u");
        district = document.getString("district");
        country = document.getString("country");
        location = document.getString("location");
        image_url = document.getString("image_url");
        image_thumb = document.getString("image_thumb");
        last_login = toDate(document.getTimestamp("last_login"));
        timestamp = toDate(document.getTimestamp("timestamp"));
    }

    /**
     * A missing timestamp becomes a null Date instead of a NullPointerException from
     * value.toDate().
     */
    private static Date toDate(Timestamp value) {
        return value == null ? null : value.toDate();
    }

    public String getUser_id() { return user_id; }
    public String getName() { return name; }
    public String getAge() { return age; }
    public String getReg_phonenumber() { return reg_phonenumber; }
    public String getPhonenumber() { return phonenumber; }
    public String getSeek() { return seek; }
    public String getInterests() { return interests; }
    public String getAbout_u() { return about_u; }
    public String getDistrict() { return district; }
    public String getCountry() { return country; }
    public String getLocation() { return location; }
    public String getImage_url() { return image_url; }
    public String getImage_thumb() { return image_thumb; }
    public Date getLast_login() { return last_login; }
    public Date getTimestamp() { return timestamp; }
}
