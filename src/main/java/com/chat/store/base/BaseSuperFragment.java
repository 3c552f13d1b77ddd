/*
 * Base fragment that gives subclasses shared UI helpers: tinted drawables, trimmed input text,
 * reusable progress, charge-rule and VIP dialogs, a cached insets controller, theme colours taken
 * from the host BaseSuperActivity, and a runtime permission flow. A permission request is kept in
 * a field between requestPermission and onRequestPermissionsResult, matched by request code 903,
 * and the result fires the request's callbacks. A finished flag is set when the view or the
 * fragment is destroyed, and it spreads to nested BaseSuperFragment children. Lookups of the host
 * activity return null or fall back to a default when the host is missing or is not a
 * BaseSuperActivity.
 */
package com.chat.store.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.chat.store.R;
import com.chat.store.db.UserOtherDatabase;
import com.chat.store.interfaces.BaseSuperUi;
import com.chat.store.ui.dialog.ChargeRuleDialog;
import com.chat.store.ui.dialog.OpenVipDialog;
import com.chat.store.utils.DialogUtil;

import java.util.Random;

public abstract class BaseSuperFragment extends Fragment implements BaseSuperUi {
    public static final String TAG = "[MilaLog]";
    /**
     * Fixed at construction as the current time minus a random long, and returned by getHashCode;
     * it is unrelated to Object.hashCode.
     */
    private final long mHashCode;

    private String mTitle;
    /**
     * Set by onActivityFinish and never cleared here, so the finish cascade runs at most once per
     * instance.
     */
    private boolean mIsFinished;
    /**
     * Holds the most recent request that is waiting for a system answer; a newer request replaces
     * it.
     */
    private RequestPermission mRequestPermission;
    private Dialog mProgressDialog;
    private OpenVipDialog mOpenVipDialog;
    private ChargeRuleDialog mChargeRuleDialog;
    private WindowInsetsControllerCompat mWindowInsetsController;

    /**
     * Assigned in onAttach, so it is null before the first attach; this class does not clear it on
     * detach.
     */
    protected Context mContext;

    public BaseSuperFragment() {
        mHashCode = System.currentTimeMillis() - new Random().nextLong();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * SRC_ATOP paints the colour only over the opaque pixels of the drawable, so an icon keeps its
     * shape and transparent areas stay transparent; the result is null when the resource does not
     * resolve.
     */
    protected Drawable getDrawable(@DrawableRes int resId, @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), resId);
        if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
        return drawable;
    }

    protected Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(requireContext(), resId);
    }


    /**
     * Leading and trailing whitespace is removed, so input of only spaces returns an empty string.
     */
    protected String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Returns null while detached or when the host activity is not a BaseSuperActivity.
     */
    protected BaseSuperActivity getBaseSuperActivity() {
        if (getActivity() != null && getActivity() instanceof BaseSuperActivity) {
            return ((BaseSuperActivity) getActivity());
        }
        return null;
    }


    protected BaseSuperActivity requireSuperActivity() {
        BaseSuperActivity activity = getBaseSuperActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }


    public String getTitle() {
        return mTitle;
    }


    public void setTitle(String title) {
        mTitle = title;
    }

    public long getHashCode() {
        return mHashCode;
    }



    /**
     * The controller is created once and cached; requireView throws if the view does not exist
     * yet, and the fallback builds a controller from the host activity's window.
     */
    public WindowInsetsControllerCompat getWindowInsetsController() {
        if (mWindowInsetsController == null) {
            mWindowInsetsController = ViewCompat.getWindowInsetsController(requireView());
        }
        if (mWindowInsetsController == null) {
            mWindowInsetsController = new WindowInsetsControllerCompat(getBaseSuperActivity().getWindow(), requireView());
        }
        return mWindowInsetsController;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView normally runs first and sets the flag, so this call only triggers the
        // cascade when no view was ever destroyed.
        if (!mIsFinished) {
            onActivityFinish();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!mIsFinished) {
            onActivityFinish();
        }
    }

    /**
     * Marks this fragment first, then recurses depth-first into child BaseSuperFragments that are
     * not yet finished, so each fragment in the tree is finished once.
     */
    public void onActivityFinish() {
        mIsFinished = true;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof BaseSuperFragment) {
                BaseSuperFragment baseFragment = (BaseSuperFragment) fragment;
                if (!baseFragment.isFinished()) {
                    baseFragment.onActivityFinish();
                }
            }
        }
    }

    public boolean isFinished() {
        return mIsFinished;
    }


    /**
     * Only permissions that are not yet granted go into the returned request; when none are
     * missing, the callbacks are run at once and setRequestEnd is called before the method
     * returns.
     */
    protected RequestPermission requestPermission(String... permissions) {
        RequestPermission requestPermission = new RequestPermission();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermission.addPermission(permission);
            }
        }
        if (requestPermission.getNotPermissionCount() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mRequestPermission = requestPermission;
                // This request code must match the one checked in onRequestPermissionsResult, or
                // the stored request is never completed.
                requestPermissions(requestPermission.getNotPermissions(), 903);
            } else {
                // Before API 23 nothing can be requested at run time, so the missing permissions
                // are reported as a failure through the two-argument callback.
                if (requestPermission.getAction2() != null) {
                    requestPermission.getAction2().onAction(false, requestPermission.getNotPermissions());
                }
            }
        } else {
            requestPermission.setRequestEnd();
            if (requestPermission.getAction0() != null) {
                requestPermission.getAction0().onAction();
            }
            if (requestPermission.getAction2() != null) {
                requestPermission.getAction2().onAction(true, null);
            }
        }

        return requestPermission;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted permissions are removed from the stored request; action0 fires only when none
        // remain. For example, if CAMERA and RECORD_AUDIO are requested and only CAMERA is
        // granted, action0 is skipped and action2 gets false with the array holding RECORD_AUDIO.
        if (requestCode == 903 && mRequestPermission != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    mRequestPermission.removePermissions(permissions[i]);
                }
            }
            mRequestPermission.setRequestEnd();
            if (mRequestPermission.getAction0() != null && mRequestPermission.getNotPermissionCount() == 0) {
                mRequestPermission.getAction0().onAction();
            }
            if (mRequestPermission.getAction2() != null) {
                String[] notPermissions = mRequestPermission.getNotPermissions();
                boolean success = mRequestPermission.getNotPermissionCount() == 0;
                // An empty remaining list is passed as null rather than as an empty array.
                mRequestPermission.getAction2().onAction(success, notPermissions.length > 0 ? notPermissions : null);
            }
        }

    }


    /**
     * A single dialog instance is reused, and each call passes both title and avatar to it,
     * including null values.
     */
    protected void showChargeRuleDialog(String title, String avatar) {
        if (mChargeRuleDialog == null) {
            mChargeRuleDialog = new ChargeRuleDialog();
        }
        mChargeRuleDialog.setTitle(title);
        mChargeRuleDialog.setAvatar(avatar);
        mChargeRuleDialog.show(this);
    }


    /**
     * The avatar is looked up by user id in the local UserOther store.
     */
    protected void showChargeRuleDialog(String title, int toUid) {
        showChargeRuleDialog(title, UserOtherDatabase.getAvatar(toUid));
    }

    protected void showChargeRuleDialog(String title) {
        showChargeRuleDialog(title, null);
    }

    protected void showChargeRuleDialog(@StringRes int stringResId) {
        showChargeRuleDialog(getString(stringResId), null);
    }

    protected void showChargeRuleDialog() {
        showChargeRuleDialog(null, null);
    }

    protected void dismissChargeRuleDialog() {
        if (mChargeRuleDialog != null) {
            mChargeRuleDialog.dismiss();
        }
    }

    /**
     * The dialog is reused, so a message set by the text overload stays on the dialog for later
     * calls without text.
     */
    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new DialogUtil.Progress(this).create();
        }
        mProgressDialog.show();
    }

    protected void showProgressDialog(String text) {
        if (mProgressDialog == null) {
            mProgressDialog = new DialogUtil.Progress(this).create();
        }
        TextView textView = mProgressDialog.findViewById(R.id.tv_progress_msg);
        if (textView != null) {
            // A null or empty text hides the message view instead of showing an empty line.
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            textView.setText(text);
        }
        mProgressDialog.show();
    }

    protected void showProgressDialog(@StringRes int stringResId) {
        showProgressDialog(getString(stringResId));
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    public int getColorPrimary() {
        try {
            // Any exception, including the NullPointerException raised when there is no
            // BaseSuperActivity host, falls back to black.
            return getBaseSuperActivity().getColorPrimary();
        } catch (Exception e) {
            return Color.BLACK;
        }
    }


    public int getColorAccent() {
        try {
            return getBaseSuperActivity().getColorAccent();
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    protected void showOpenVipDialog() {
        if (mOpenVipDialog == null) {
            mOpenVipDialog = new OpenVipDialog();
        }
        mOpenVipDialog.show(this);
    }

    protected void dismissOpenVipDialog() {
        if (mOpenVipDialog != null) {
            mOpenVipDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public FragmentManager getCompatFragmentManager() {
        // getChildFragmentManager throws IllegalStateException when the fragment has no host; that
        // case is turned into a null result.
        try {
            return getChildFragmentManager();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    @Override
    public boolean isAppearanceLightStatusBars() {
        // False when the host is missing or is not a BaseSuperActivity.
        return getBaseSuperActivity() != null && getBaseSuperActivity().isAppearanceLightStatusBars();
    }


    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }


    @Override
    public BaseSuperUi getBaseSuperUi() {
        return this;
    }
}
