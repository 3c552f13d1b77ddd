package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

/**
 * One home slide: the image shown and the page a tap opens.
 */
public class Banner {
    @SerializedName("image")
    private String image;
    @SerializedName("url")
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
