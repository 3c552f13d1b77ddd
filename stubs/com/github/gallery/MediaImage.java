// Stand-in for the private gallery library's MediaImage: a picked (or cropped, or shot) image.
package com.github.gallery;

import android.os.Parcel;

import java.io.File;

public class MediaImage extends Media {

    MediaImage(File file) {
        super(file);
    }

    private MediaImage(Parcel in) {
        super(in);
    }

    public static final Creator<MediaImage> CREATOR = new Creator<MediaImage>() {
        @Override
        public MediaImage createFromParcel(Parcel in) {
            return new MediaImage(in);
        }

        @Override
        public MediaImage[] newArray(int size) {
            return new MediaImage[size];
        }
    };
}
