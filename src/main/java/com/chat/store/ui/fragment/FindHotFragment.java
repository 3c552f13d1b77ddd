/*
 * Holds the hot section's video and photo tabs and switches them with a radio group. On each
 * change every child fragment is hidden, then the child tagged "video" or "photo" is shown, or
 * created with FindVideoFragment.hot() or FindPhotoFragment.hot() if it does not exist yet. The
 * first tab is selected automatically on the first onResume only, so nothing loads until the page
 * is first resumed.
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

public class FindHotFragment extends BaseSuperFragment {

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
        // After the first resume mCreated stays true, so the user's later tab choice is not
        // overridden.
        if (mCreated) return;
        mCreated = true;
        // Clicking the first radio button goes through onCheckedChanged, which creates or shows
        // the video child.
        mRadioGroup.getChildAt(0).performClick();
    }

    /**
     * 切换
     *
     * @param group
     * @param radioId
     */
    private void onCheckedChanged(RadioGroup group, int radioId) {
        // The index of the checked button within the group selects the branch: 0 for video, 1 for
        // photo.
        int position = group.indexOfChild(group.findViewById(radioId));
        for (Fragment item : getChildFragmentManager().getFragments()) {
            // All existing children are hidden before one is shown, so two tabs never appear at
            // once.
            getChildFragmentManager().beginTransaction().hide(item).commitAllowingStateLoss();
        }

        if (position == 0) {
            // The tag lookup reuses a child added earlier, so switching back and forth never adds
            // a duplicate.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("video");
            if (fragment != null) getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            else {
                FindVideoFragment videoFragment = FindVideoFragment.hot();
                // commitAllowingStateLoss lets the add go through even if the fragment's state has
                // already been saved.
                getChildFragmentManager().beginTransaction().add(R.id.fragment_container, videoFragment, "video").commitAllowingStateLoss();
            }
        }

        if (position == 1) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("photo");
            if (fragment != null) getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            else {
                FindPhotoFragment photoFragment = FindPhotoFragment.hot();
                getChildFragmentManager().beginTransaction().add(R.id.fragment_container, photoFragment, "photo").commitAllowingStateLoss();
            }
        }
    }

    @Override
    public String getTitle() {
        // The tab title comes from R.string.news_hot.
        return StringUtil.getString(R.string.news_hot);
    }
}
