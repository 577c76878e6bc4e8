/*
 * Read-only pair of a title and an int, which ItemAdapter shows as text and passes to
 * setImageResource.
 */
package com.dallatra.bemydatekenya;

public class MenuItem2 {

    private String title;
    private int imageUrl;

    public MenuItem2(String title, int imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getImageUrl() {
        return imageUrl;
    }
}
