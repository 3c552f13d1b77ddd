package com.chat.store.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One anchor label from the server catalogue, or built locally from the label/label_c lists with
 * id 0. Parcelable so a list can travel to LabelMgrActivity.
 */
public class AnchorLabel implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * "#RRGGBB", as Color.parseColor reads it.
     */
    @SerializedName("color")
    private String color;

    public AnchorLabel(int id, String name, String color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    protected AnchorLabel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        color = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    /**
     * Equal by name only: locally built labels carry id 0, and the name is what the server stores.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(name, ((AnchorLabel) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnchorLabel> CREATOR = new Creator<AnchorLabel>() {
        @Override
        public AnchorLabel createFromParcel(Parcel in) {
            return new AnchorLabel(in);
        }

        @Override
        public AnchorLabel[] newArray(int size) {
            return new AnchorLabel[size];
        }
    };
}
