/*
 * Shows a URL from the intent in a web fragment with a close button, a page-driven title and a
 * menu to copy the current URL. Each finished page updates the title, the remembered URL and
 * whether the menu is shown. An analytics event is logged for the first finished page only. Back
 * navigates the web history before leaving the screen.
 */
package com.chat.store.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.ui.fragment.WebViewFragment;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;

public class WebViewActivity extends ActionBarActivity {

    /**
     * URL of the last finished page, which the copy menu copies; null until the first page
     * finishes.
     */
    private String mUrl;
    private WebViewFragment mWebViewFragment;
    /**
     * Guards the analytics event so it is sent once per activity instance.
     */
    private boolean mAppsFlayerLogEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setNavigationIcon(R.mipmap.ic_x_black);
        setNavigationClickListener(v -> finish());
        setActionbarSubRes(R.mipmap.ic_ellipsis_1, -1);
        // The menu stays hidden until a page finishes and its URL is checked.
        setActionbarSubVisibility(false);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        setTitle(title);
        mWebViewFragment = WebViewFragment.newInstance(url);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mWebViewFragment).commitAllowingStateLoss();
        mWebViewFragment.setOnPageFinishedListener(this::onPageFinished);
    }

    private void onPageFinished(WebView view, String url) {
        if (StringUtil.notEmpty(view.getTitle())) {
            setTitle(view.getTitle());
        }
        if (!mAppsFlayerLogEvent) {
            // Runs after the title update, so the event name uses the page title when the page has
            // one, else the intent title.
            appsFlayerLogEvent("Web:" + getActionTitle());
            mAppsFlayerLogEvent = true;
        }
        mUrl = url;
        // The copy menu is shown only for URLs that HttpUtil does not treat as API URLs.
        setActionbarSubVisibility(!HttpUtil.isApiUrl(url));
    }

    @Override
    protected void onActionbarSubClick(View view) {
        super.onActionbarSubClick(view);
        new DialogUtil.BottomMenu(this)
                .setMenu(new int[]{R.string.copy_url})
                .setOnItemSelectListener(i -> {
                    try {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", mUrl));
                        }
                        ToastUtil.out(R.string.copyed);
                    } catch (Exception e) {
                        ToastUtil.out("copy err");
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Goes back within the web view while it has history; only after that does the back press
        // close the screen.
        if (mWebViewFragment != null && mWebViewFragment.canGoBack()) {
            mWebViewFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public String getUrl() {
        return mUrl;
    }
}
