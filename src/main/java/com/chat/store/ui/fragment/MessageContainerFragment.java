/*
 * Shows two message pages, MessageFragment and AnchorMsgFragment, in a ViewPager linked to a tab
 * bar, opening on the first page in release builds and on the second otherwise.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.databinding.FragmentMessageContaninerBinding;
import com.chat.store.ui.adapter.ViewPagerFragmentAdapter;
import com.chat.store.utils.ViewUtil;

import java.util.Arrays;
import java.util.List;

public class MessageContainerFragment extends BaseSuperFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_contaniner, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentMessageContaninerBinding binding = FragmentMessageContaninerBinding.bind(view);
        List<BaseSuperFragment> fragmentList = Arrays.asList(
                new MessageFragment(),
                new AnchorMsgFragment()
        );

        // Index into fragmentList: 0 is MessageFragment, 1 is AnchorMsgFragment.
        int position = 0;
        if (!MainApplication.isRelease()) {
            position = 1;
        }
        binding.viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList));
        // A limit equal to the page count keeps both pages alive instead of recreating them on
        // swipe.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        ViewUtil.tabLayoutSetupWithViewPager(binding.viewPager, binding.tabLayout, fragmentList);
        // Set after the adapter and tabs are attached, so the chosen page exists and its tab is
        // selected.
        binding.viewPager.setCurrentItem(position);
    }
}
