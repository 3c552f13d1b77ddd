/*
 * Feeds a ViewPager from a changeable list of BaseSuperFragment pages and resumes only the page on
 * screen. Each mutator edits the list and then calls notifyDataSetChanged. The pager then asks
 * getItemPosition where each page went, and a page no longer in the list gets POSITION_NONE and is
 * removed. getItemId keys pages by the fragment's getHashCode, not by position.
 */
package com.chat.store.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.chat.store.base.BaseSuperFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private final List<BaseSuperFragment> mFragments;

    public ViewPagerFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = new ArrayList<>();
    }

    public ViewPagerFragmentAdapter(@NonNull FragmentManager fm, List<BaseSuperFragment> fragments) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is stored as given, not copied, so the caller shares it, and addFragment or
        // remove need it to be mutable.
        mFragments = fragments;
    }

    @NonNull
    @Override
    public BaseSuperFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list from the second constructor gives an empty pager instead of a crash.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof BaseSuperFragment) {
            // The page's new index after a change, so a moved page is kept rather than rebuilt.
            int i = mFragments.indexOf(object);
            if (i >= 0) return i;
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter names the fragments it keeps by this id, so keying by fragment
        // instead of position lets a page find its own fragment again after pages shift.
        return mFragments.get(position).getHashCode();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle();
    }

    public void addFragment(@NonNull BaseSuperFragment... fragments) {
        // Arrays.asList wraps the varargs array, and addAll then copies its elements into
        // mFragments.
        final List<BaseSuperFragment> data = Arrays.asList(fragments);
        mFragments.addAll(data);
        notifyDataSetChanged();
    }

    public void setNewFragment(@NonNull List<BaseSuperFragment> list) {
        mFragments.clear();
        mFragments.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mFragments.remove(position);
        notifyDataSetChanged();
    }

    public void setFragment(int position, @NonNull BaseSuperFragment fragment) {
        mFragments.set(position, fragment);
        notifyDataSetChanged();
    }
}
