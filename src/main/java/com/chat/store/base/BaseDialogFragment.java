/*
 * Base dialog fragment that builds its window as a BaseCompatDialog and, once the activity exists,
 * sizes the first child of that dialog's R.id.fl container to its minimum width and height. It
 * shows itself under a tag made from its runtime simple class name, first removing any fragment
 * already registered under that tag. One lazily built progress dialog is shared by the show and
 * dismiss helpers. Through BaseSuperUi it exposes its child fragment manager and the host
 * activity's status bar appearance.
 */
package com.chat.store.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chat.store.R;
import com.chat.store.interfaces.BaseSuperUi;
import com.chat.store.utils.DialogUtil;

public class BaseDialogFragment extends DialogFragment implements BaseSuperUi {
    public static final String TAG = "[MilaLog]";
    /**
     * Created on the first showProgressDialog call and reused afterwards; dismissProgressDialog
     * hides it but keeps the instance.
     */
    private Dialog mProgressDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BaseCompatDialog(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only dialogs built by onCreateDialog qualify, and a dimension is overwritten only when
        // its minimum is positive, so a child with no minimum set keeps its layout width and
        // height.
        if (getDialog() instanceof BaseCompatDialog) {
            FrameLayout frameLayout = getDialog().findViewById(R.id.fl);
            if (null != frameLayout && frameLayout.getChildCount() > 0) {
                View view = frameLayout.getChildAt(0);
                int minWidth = view.getMinimumWidth();
                if (minWidth > 0) {
                    view.getLayoutParams().width = minWidth;
                }

                int minHeight = view.getMinimumHeight();
                if (minHeight > 0) {
                    view.getLayoutParams().height = minHeight;
                }
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {
        // Any fragment already under this tag is removed first, committed allowing state loss so
        // the removal does not throw after the host has saved its state.
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (null != prev) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(prev);
            transaction.commitAllowingStateLoss();
        }

        // super.show commits a transaction that throws IllegalStateException once the manager has
        // saved state; that case is printed and the dialog is simply not shown.
        try {
            super.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is shown for a finishing or destroyed activity; the tag is the subclass's simple
     * name, e.g. a subclass ConfirmDialog is tagged "ConfirmDialog", so showing it again replaces
     * the earlier one.
     */
    public void show(BaseSuperActivity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            show(activity.getSupportFragmentManager(), BaseDialogFragment.this.getClass().getSimpleName());
        }
    }

    /**
     * Requires the host fragment to be added, since getChildFragmentManager throws on a fragment
     * that is not attached.
     */
    public void show(Fragment fragment) {
        if (fragment.isAdded()) {
            show(fragment.getChildFragmentManager(), BaseDialogFragment.this.getClass().getSimpleName());
        }
    }

    @Override
    public FragmentManager getCompatFragmentManager() {
        // Returns null instead of throwing when this fragment is not attached, so callers must
        // check the result.
        try {
            return getChildFragmentManager();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    protected void showProgressDialog() {
        if (null == mProgressDialog) {
            DialogUtil.Progress progress = new DialogUtil.Progress(BaseDialogFragment.this);
            mProgressDialog = progress.create();
        }

        mProgressDialog.show();
    }

    /**
     * The tv_progress_msg view is hidden when msg is null or empty and shown otherwise; its text
     * is set in both cases.
     */
    protected void showProgressDialog(String msg) {
        if (null == mProgressDialog) {
            DialogUtil.Progress progress = new DialogUtil.Progress(BaseDialogFragment.this);
            mProgressDialog = progress.create();
        }

        TextView textView = mProgressDialog.findViewById(R.id.tv_progress_msg);
        if (null != textView) {
            textView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
            textView.setText(msg);
        }

        mProgressDialog.show();
    }

    /**
     * getString needs the fragment attached to a context, so this overload throws when detached.
     */
    protected void showProgressDialog(@StringRes int resId) {
        showProgressDialog(getString(resId));
    }

    /**
     * Does nothing when the progress dialog was never created or is already hidden.
     */
    protected void dismissProgressDialog() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Null while detached or when the host activity is not a BaseSuperActivity.
     */
    protected BaseSuperActivity getBaseSuperActivity() {
        if (null != getActivity() && getActivity() instanceof BaseSuperActivity) {
            return (BaseSuperActivity) getActivity();
        }

        return null;
    }

    @NonNull
    protected BaseSuperActivity requireSuperActivity() {
        BaseSuperActivity superActivity = getBaseSuperActivity();
        if (superActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }

        return superActivity;
    }

    /**
     * False without a BaseSuperActivity host; otherwise the activity's own setting is returned.
     */
    @Override
    public boolean isAppearanceLightStatusBars() {
        return null != getBaseSuperActivity() && getBaseSuperActivity().isAppearanceLightStatusBars();
    }

    @NonNull
    @Override
    public BaseSuperUi getBaseSuperUi() {
        return this;
    }
}
