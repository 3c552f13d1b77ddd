/*
 * Holds a list of MyPhoto together with a position, both fixed at construction.
 */
package com.chat.store.event;

import com.chat.store.data.MyPhoto;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoSticky {
    private final List<MyPhoto> data;
    private final int position;

    public MyPhotoSticky(List<MyPhoto> photos, int position) {
        // Copying into a new ArrayList means later changes to the caller's list do not show here;
        // a null list throws NullPointerException.
        this.data = new ArrayList<>(photos);
        this.position = position;
    }

    public List<MyPhoto> getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }
}
