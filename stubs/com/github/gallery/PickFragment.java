// Stand-in for the private gallery library: a headless fragment that opens the device's picker
// for the calling activity and hands the result on.
package com.github.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PickFragment extends Fragment {
    private Intent mIntent;
    private OnResult mOnResult;

    interface OnResult {
        void onResult(@Nullable Intent data);
    }

    /** The context must be the activity that opens the picker. */
    static void start(Context context, Intent intent, OnResult onResult) {
        PickFragment fragment = new PickFragment();
        fragment.mIntent = intent;
        fragment.mOnResult = onResult;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation mIntent is gone: the picker is already open and its result ends this.
        if (mIntent == null) return;
        try {
            startActivityForResult(mIntent, 1);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        finish();
        // Cancelling the picker calls nobody.
        if (resultCode == Activity.RESULT_OK && mOnResult != null) mOnResult.onResult(data);
    }

    private void finish() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
