/*
 * Binds the df_face_beautifier layout, a LinearLayout root holding a RadioGroup and four
 * AppCompatSeekBar controls, to typed final fields. The inflate overloads parse the layout and
 * delegate to bind, which resolves each required view by id. It builds the binding only when all
 * five views are present. This class registers no listeners and sets no values on the controls.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class DfFaceBeautifierBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final AppCompatSeekBar sbBright;

    @NonNull
    public final AppCompatSeekBar sbRuddy;

    @NonNull
    public final AppCompatSeekBar sbSmooth;

    @NonNull
    public final AppCompatSeekBar sbWhiteness;

    /**
     * Private, so instances come only from bind, with views it has already checked.
     */
    private DfFaceBeautifierBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup radioGroup, @NonNull AppCompatSeekBar sbBright,
            @NonNull AppCompatSeekBar sbRuddy, @NonNull AppCompatSeekBar sbSmooth,
            @NonNull AppCompatSeekBar sbWhiteness) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.sbBright = sbBright;
        this.sbRuddy = sbRuddy;
        this.sbSmooth = sbSmooth;
        this.sbWhiteness = sbWhiteness;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DfFaceBeautifierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent provides layout params, then attaches with addView
     * only when asked; attachToParent true with a null parent cannot attach.
     */
    @NonNull
    public static DfFaceBeautifierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.df_face_beautifier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DfFaceBeautifierBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The four seek bars share one type, so ids exchanged between them would still pass the
        // casts; only an absent id is caught, reported as the first one missing in field order.
        missingId: {
            id = R.id.radio_group;
            RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.sb_bright;
            AppCompatSeekBar sbBright = (AppCompatSeekBar) rootView.findViewById(id);
            if (sbBright == null) {
                break missingId;
            }

            id = R.id.sb_ruddy;
            AppCompatSeekBar sbRuddy = (AppCompatSeekBar) rootView.findViewById(id);
            if (sbRuddy == null) {
                break missingId;
            }

            id = R.id.sb_smooth;
            AppCompatSeekBar sbSmooth = (AppCompatSeekBar) rootView.findViewById(id);
            if (sbSmooth == null) {
                break missingId;
            }

            id = R.id.sb_whiteness;
            AppCompatSeekBar sbWhiteness = (AppCompatSeekBar) rootView.findViewById(id);
            if (sbWhiteness == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DfFaceBeautifierBinding((LinearLayout) rootView, radioGroup, sbBright,
                    sbRuddy, sbSmooth, sbWhiteness);
        }
        // Builds the message from the resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
