/*
 * Hosts the home screen's three list fragments in a ViewPager with matching tabs, opens on the
 * middle page, and wires the rank button to a web page. All three child fragments are created up
 * front, and the offscreen limit equals their count, so every page stays alive while the user
 * switches tabs.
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
import com.chat.store.databinding.FragmentHomeBinding;
import com.chat.store.ui.adapter.ViewPagerFragmentAdapter;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.ViewUtil;

import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BaseSuperFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        FragmentHomeBinding binding = FragmentHomeBinding.bind(view);
        List<BaseSuperFragment> fragments = Arrays.asList(
                new HomeFollowFragment(),
                new HomeRecommendFragment(),
                new HomeNewcomerFragment()
        );
        binding.viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments));
        // The limit equals the fragment count (3), so no page is torn down when swiping away, and
        // each page keeps its list and its mCreated flag.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        ViewUtil.tabLayoutSetupWithViewPager(binding.viewPager, binding.tabLayout, fragments);
        // Index 1 is HomeRecommendFragment, the second entry of the list above, so the pager opens
        // on it.
        binding.viewPager.setCurrentItem(1);

        // The rank button opens a fixed ranking page in the in-app web activity.
        binding.ibRank.setOnClickListener(v->{
            ARouterUtil.startWebActivity("http://www.app-host.example/app/ranking");
        });
    }
}
