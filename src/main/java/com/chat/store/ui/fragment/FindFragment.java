/*
 * Builds a tab bar over a pager with three pages (follow, newest and hot), all hosted as child
 * fragments, and opens it on the middle page. getTitle on each page supplies its tab text.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.databinding.FragmentFindBinding;
import com.chat.store.ui.adapter.ViewPagerFragmentAdapter;
import com.chat.store.utils.ViewUtil;

import java.util.Arrays;
import java.util.List;

public class FindFragment extends BaseSuperFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        FragmentFindBinding binding = FragmentFindBinding.bind(itemView);

        List<BaseSuperFragment> list = Arrays.asList(new FindFollowFragment(), new FindNewestFragment(), new FindHotFragment());
        binding.viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), list));
        // The offscreen limit equals the page count, 3, so the pager keeps all three pages alive
        // while the user swipes.
        binding.viewPager.setOffscreenPageLimit(list.size());
        ViewUtil.tabLayoutSetupWithViewPager(binding.viewPager, binding.tabLayout, list);
        // Index 1 is FindNewestFragment, so the pager opens on the newest page without a scroll
        // animation.
        binding.viewPager.setCurrentItem(1, false);
    }
}
