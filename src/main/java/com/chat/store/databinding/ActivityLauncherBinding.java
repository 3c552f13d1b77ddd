/*
 * Binds the activity_launcher layout, whose RelativeLayout root holds a FrameLayout, a Space and a
 * text view that become typed fields. inflate inflates the layout, adds it to the parent only when
 * asked, and hands the root to bind. bind finds the three ids in order and throws
 * NullPointerException naming the first one absent, so an instance always carries three non-null
 * views.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ActivityLauncherBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flDialogLayout;

    @NonNull
    public final Space space;

    @NonNull
    public final AppCompatTextView tvDebugTag;

    /**
     * Only bind calls this, after each lookup returned non-null.
     */
    private ActivityLauncherBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flDialogLayout, @NonNull Space space,
            @NonNull AppCompatTextView tvDebugTag) {
        this.rootView = rootView;
        this.flDialogLayout = flDialogLayout;
        this.space = space;
        this.tvDebugTag = tvDebugTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling with attachToParent true and a null parent throws NullPointerException from addView.
     */
    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Control leaves this block by break on the first null lookup, with id naming that view.
        // For example, if space is missing after fl_dialog_layout was found, id is left as
        // R.id.space.
        missingId: {
            id = R.id.fl_dialog_layout;
            FrameLayout flDialogLayout = rootView.findViewById(id);
            if (flDialogLayout == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_debug_tag;
            AppCompatTextView tvDebugTag = rootView.findViewById(id);
            if (tvDebugTag == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a different root type throws
            // ClassCastException here.
            return new ActivityLauncherBinding((RelativeLayout) rootView, flDialogLayout, space,
                    tvDebugTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
