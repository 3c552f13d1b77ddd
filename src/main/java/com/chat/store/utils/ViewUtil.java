/*
 * Inflates layouts and links a TabLayout to a ViewPager using custom tab views.
 * tabLayoutSetupWithViewPager makes one tab per title, each holding a normal and a selected
 * TextView with the same text, and keeps the two widgets in step. A page change selects the
 * matching tab, and a tab selection moves the pager and swaps which TextView is visible.
 */
package com.chat.store.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 布局相关操作
 */
public class ViewUtil {
    private ViewUtil() {

    }

    /**
     * 加载布局
     */
    public static View inflate(int layout, ViewGroup viewGroup, boolean attachToRoot) {
        // With attachToRoot true, LayoutInflater returns the parent rather than the inflated view.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, attachToRoot);
    }

    public static View inflate(int layout, ViewGroup viewGroup) {
        // The parent supplies layout params for the root but the view is not attached.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
    }

    public static View inflate(Context context, int layout) {
        // With no parent, the layout root's own layout params are not applied.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * Titles may be fragments, which give their getTitle, or any other object, which gives its
     * toString; tab positions must line up with pager pages, since positions are passed straight
     * across.
     */
    public static void tabLayoutSetupWithViewPager(ViewPager viewPager, TabLayout tabLayout, List<?> titles) {
        for (Object title : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Inflated against the tab layout for params but not attached; the tab takes it
            // through setCustomView.
            View tabView = inflate(R.layout.item_tab_1, tabLayout);
            TextView tv_tab = tabView.findViewById(R.id.tv_tab);
            if (title instanceof BaseSuperFragment) {
                tv_tab.setText(((BaseSuperFragment) title).getTitle());
            } else {
                tv_tab.setText(title.toString());
            }
            TextView tv_select_tab = tabView.findViewById(R.id.tv_tab_select);
            tv_select_tab.setText(tv_tab.getText().toString());
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
            // TabLayout selects the first tab added to an empty layout, and the listener is added
            // only after this loop, so the selected style is set by hand here.
            if (tab.isSelected()) {
                tv_tab.setVisibility(View.INVISIBLE);
                tv_select_tab.setVisibility(View.VISIBLE);
            }
        }

        // Pager to tab direction: selecting a tab that is already selected reports a reselect,
        // which does nothing below.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tapping tab 2 smoothly scrolls the pager to page 2, then shows the
                // selected TextView on that tab while onTabUnselected restores the normal one on
                // the previous tab.
                viewPager.setCurrentItem(tab.getPosition(), true);

                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_tab).setVisibility(View.INVISIBLE);
                    tabView.findViewById(R.id.tv_tab_select).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_tab).setVisibility(View.VISIBLE);
                    tabView.findViewById(R.id.tv_tab_select).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
