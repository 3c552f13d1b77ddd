/*
 * Binds the activity_language layout to typed fields: a confirm button, a radio group and four
 * SuperRadioButton views, under a LinearLayout root. Both inflate methods end in bind. bind looks
 * the six ids up in order and throws NullPointerException with the resource name of the first
 * missing one, building the instance only when all are present. The radio buttons are searched
 * from the root, not from radioGroup, so they are found anywhere under the root.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperRadioButton;

public final class ActivityLanguageBinding implements ViewBinding {
    /**
     * Exposed by getRoot. bind casts the passed view to LinearLayout, so another root type fails
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final SuperRadioButton rbtnEn;

    @NonNull
    public final SuperRadioButton rbtnSystem;

    @NonNull
    public final SuperRadioButton rbtnZhCn;

    @NonNull
    public final SuperRadioButton rbtnZhTw;

    /**
     * Private, so only bind creates instances, and only after each view has been found.
     */
    private ActivityLanguageBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnConfirm, @NonNull RadioGroup radioGroup,
            @NonNull SuperRadioButton rbtnEn, @NonNull SuperRadioButton rbtnSystem,
            @NonNull SuperRadioButton rbtnZhCn, @NonNull SuperRadioButton rbtnZhTw) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.radioGroup = radioGroup;
        this.rbtnEn = rbtnEn;
        this.rbtnSystem = rbtnSystem;
        this.rbtnZhCn = rbtnZhCn;
        this.rbtnZhTw = rbtnZhTw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params for that parent
        // while still returning the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block with id still set to the failed id, which skips
        // the constructor call.
        missingId: {
            id = R.id.btn_confirm;
            AppCompatButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rbtn_en;
            SuperRadioButton rbtnEn = rootView.findViewById(id);
            if (rbtnEn == null) {
                break missingId;
            }

            id = R.id.rbtn_system;
            SuperRadioButton rbtnSystem = rootView.findViewById(id);
            if (rbtnSystem == null) {
                break missingId;
            }

            id = R.id.rbtn_zh_cn;
            SuperRadioButton rbtnZhCn = rootView.findViewById(id);
            if (rbtnZhCn == null) {
                break missingId;
            }

            id = R.id.rbtn_zh_tw;
            SuperRadioButton rbtnZhTw = rootView.findViewById(id);
            if (rbtnZhTw == null) {
                break missingId;
            }

            return new ActivityLanguageBinding((LinearLayout) rootView, btnConfirm, radioGroup,
                    rbtnEn, rbtnSystem, rbtnZhCn, rbtnZhTw);
        }
        // getResourceName throws Resources.NotFoundException if the id is not known to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
