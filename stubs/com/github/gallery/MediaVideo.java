// Stand-in for the private gallery library's MediaVideo: a picked video.
package com.github.gallery;

import android.os.Parcel;

import java.io.File;

public class MediaVideo extends Media {

    MediaVideo(File file) {
        super(file);
    }

    private MediaVideo(Parcel in) {
        super(in);
    }

    public static final Creator<MediaVideo> CREATOR = new Creator<MediaVideo>() {
        @Override
        public MediaVideo createFromParcel(Parcel in) {
            return new MediaVideo(in);
        }

        @Override
        public MediaVideo[] newArray(int size) {
            return new MediaVideo[size];
        }
    };
}
