/*
 * Binds the activity_login layout to typed fields for a button, two image buttons, two Space views
 * and the agreement text. fragmentContainer is not looked up by id: it is the same RelativeLayout
 * object that getRoot returns. Both inflate methods end in bind, which checks six ids in order and
 * throws NullPointerException with the resource name of the first missing one. The instance is
 * built only when all six are found.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperButton;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SuperButton btnQuick;

    /**
     * Holds the same object as rootView, so changes made through either field reach the same view.
     */
    @NonNull
    public final RelativeLayout fragmentContainer;

    @NonNull
    public final AppCompatImageButton ibAccount;

    @NonNull
    public final AppCompatImageButton ibFb;

    @NonNull
    public final Space space;

    @NonNull
    public final Space spaceBtn;

    @NonNull
    public final AppCompatTextView tvAgreement;

    /**
     * Private, so only bind builds an instance, and only after each lookup succeeded.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull SuperButton btnQuick,
            @NonNull RelativeLayout fragmentContainer, @NonNull AppCompatImageButton ibAccount,
            @NonNull AppCompatImageButton ibFb, @NonNull Space space, @NonNull Space spaceBtn,
            @NonNull AppCompatTextView tvAgreement) {
        this.rootView = rootView;
        this.btnQuick = btnQuick;
        this.fragmentContainer = fragmentContainer;
        this.ibAccount = ibAccount;
        this.ibFb = ibFb;
        this.space = space;
        this.spaceBtn = spaceBtn;
        this.tvAgreement = tvAgreement;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws NullPointerException from addView.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the layout params match the parent, while the
        // returned view stays the layout root that bind casts.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A null lookup breaks out here with id set to the failed id. The root cast below runs
        // only after btn_quick was found, and a root that is not a RelativeLayout throws
        // ClassCastException at that cast.
        missingId: {
            id = R.id.btn_quick;
            SuperButton btnQuick = rootView.findViewById(id);
            if (btnQuick == null) {
                break missingId;
            }

            // The root view itself is the fragment container.
            RelativeLayout fragmentContainer = (RelativeLayout) rootView;

            id = R.id.ib_account;
            AppCompatImageButton ibAccount = rootView.findViewById(id);
            if (ibAccount == null) {
                break missingId;
            }

            id = R.id.ib_fb;
            AppCompatImageButton ibFb = rootView.findViewById(id);
            if (ibFb == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space_btn;
            Space spaceBtn = rootView.findViewById(id);
            if (spaceBtn == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            AppCompatTextView tvAgreement = rootView.findViewById(id);
            if (tvAgreement == null) {
                break missingId;
            }

            return new ActivityLoginBinding((RelativeLayout) rootView, btnQuick, fragmentContainer,
                    ibAccount, ibFb, space, spaceBtn, tvAgreement);
        }
        // Resolves the failing id for the message; an id missing from these resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
