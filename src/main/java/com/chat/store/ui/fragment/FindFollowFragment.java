/*
 * Hosts a video tab and a photo tab under a follow heading and switches them with a radio group.
 * Every selection hides all child fragments, then shows the child tagged "video" or "photo", or
 * adds it from FindVideoFragment.follow() or FindPhotoFragment.follow() the first time. The first
 * radio button is clicked on the first onResume only, so the children are created when the page
 * first becomes visible, not when the view is built.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.utils.StringUtil;

public class FindFollowFragment extends BaseSuperFragment {

    //切换
    private RadioGroup mRadioGroup;
    //是否创建过了
    private boolean mCreated;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_child, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        //切换
        mRadioGroup = itemView.findViewById(R.id.radio_group);
        mRadioGroup.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mCreated limits the automatic selection to the first resume, so later resumes keep
        // whichever tab the user chose.
        if (mCreated) return;
        mCreated = true;
        // The click checks the first radio button, and onCheckedChanged then adds or shows the
        // video child.
        mRadioGroup.getChildAt(0).performClick();
    }

    /**
     * 切换
     *
     * @param group
     * @param radioId
     */
    private void onCheckedChanged(RadioGroup group, int radioId) {
        // The position is the checked button's index among the group's children: the first button
        // gives 0 (video) and the second gives 1 (photo).
        int position = group.indexOfChild(group.findViewById(radioId));
        for (Fragment item : getChildFragmentManager().getFragments()) {
            // Hiding every child first leaves only the one shown or added below visible.
            getChildFragmentManager().beginTransaction().hide(item).commitAllowingStateLoss();
        }

        if (position == 0) {
            // The tag lets a return to this tab reuse the existing child instead of adding a
            // second copy to the same container.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("video");
            if (fragment != null) getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            else {
                FindVideoFragment videoFragment = FindVideoFragment.follow();
                // commitAllowingStateLoss lets the transaction go through even after the
                // fragment's state has been saved.
                getChildFragmentManager().beginTransaction().add(R.id.fragment_container, videoFragment, "video").commitAllowingStateLoss();
            }
        }

        if (position == 1) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("photo");
            if (fragment != null) getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            else {
                FindPhotoFragment photoFragment = FindPhotoFragment.follow();
                getChildFragmentManager().beginTransaction().add(R.id.fragment_container, photoFragment, "photo").commitAllowingStateLoss();
            }
        }
    }

    @Override
    public String getTitle() {
        return StringUtil.getString(R.string.follow_desc);
    }
}
