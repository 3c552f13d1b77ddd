package com.chat.store.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.chat.store.base.ActionBarActivity;
import com.chat.store.databinding.ActivityDeveloperOpenWebBinding;
import com.chat.store.preferences.Preferences;
import com.chat.store.utils.ARouterUtil;

import java.util.List;

/**
 * Developer tool: opens a typed URL in the in-app web page. Opened URLs are kept, newest first, so
 * a tap on the list opens one again.
 */
public class DeveloperOpenWebActivity extends ActionBarActivity {
    private static final String KEY_URLS = "developer_web_urls";
    private ActivityDeveloperOpenWebBinding mViewBinding;
    private ArrayAdapter<String> mAdapter;
    private List<String> mUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("打开网页");
        mViewBinding = ActivityDeveloperOpenWebBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        mUrls = Preferences.getStringList(KEY_URLS);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, mUrls);
        mViewBinding.listView.setAdapter(mAdapter);
        mViewBinding.listView.setOnItemClickListener((parent, view, position, id) -> open(mUrls.get(position)));
        mViewBinding.btnAdd.setOnClickListener(v -> open(getEditText(mViewBinding.etInput)));
    }

    private void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mUrls.remove(url);
        mUrls.add(0, url);
        Preferences.put(KEY_URLS, mUrls);
        mAdapter.notifyDataSetChanged();
        ARouterUtil.startWebActivity(url);
    }
}
