/*
 * Hosts a WebView that opens the URL argument and sends API request headers only to pages on the
 * same host as that starting URL. onViewCreated records that host, loads the page with headers,
 * applies settings and installs two nested clients that write back into the fragment. The page
 * client records the last finished URL and notifies the optional listener, and the chrome client
 * drives the progress bar and the refresh spinner. Pull-to-refresh and activity results reload
 * pages through the same host check. The host can use canGoBack, goBack and getUrl for navigation.
 */
package com.chat.store.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.interfaces.Action2;
import com.chat.store.ui.activity.PayermaxActivity;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.MapUtil;
import com.chat.store.utils.StringUtil;

import java.util.Map;

public class WebViewFragment extends BaseSuperFragment {
    private SwipeRefreshLayout mRefreshLayout;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    /**
     * Last URL reported by onPageFinished. It is null until the first page finishes, and both the
     * refresh listener and getUrl read it.
     */
    private String mUrl;
    /**
     * Host of the starting URL and the only host that receives the API headers. It is null when
     * the argument URL is null, and then isApiHost is always false.
     */
    private String mBaseHost;

    /**
     * Optional callback run on every finished page with the WebView and its URL. Its setter
     * returns this so calls can be chained after newInstance.
     */
    private Action2<WebView, String> onPageFinishedListener;

    public WebViewFragment setOnPageFinishedListener(Action2<WebView, String> onPageFinishedListener) {
        this.onPageFinishedListener = onPageFinishedListener;
        return this;
    }

    public static WebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        mWebView = (WebView) view.findViewById(R.id.web_view);

        String url = requireArguments().getString("url");
        mBaseHost = url != null ? Uri.parse(url).getHost() : null;
        // The chrome client compares each progress value with this maximum to tell when a load is
        // complete.
        mProgressBar.setMax(100);

        // Headers are built once for the starting URL and reused by the refresh listener below.
        Map<String, String> header = MapUtil.toMap(HttpUtil.getApiHeader(url));
        mWebView.loadUrl(url, header);

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setSupportZoom(true);

        mWebView.setWebViewClient(new WebViewClientImp(this));
        mWebView.setWebChromeClient(new WebChromeClientImp(this));

        mRefreshLayout.setColorSchemeColors(getColorAccent());
        mRefreshLayout.setOnRefreshListener(() -> {
            // Refresh reloads the last finished page. The saved headers are added only when that
            // page is on the starting host, so other sites never receive them.
            if (isApiHost(mUrl)) {
                mWebView.loadUrl(mUrl, header);
            } else {
                mWebView.loadUrl(mUrl);
            }
        });
    }

    /**
     * Hosts that differ only in letter case count as equal. A null URL, a URL without a host, or a
     * missing base host gives false.
     */
    private boolean isApiHost(String url) {
        if (url == null || mBaseHost == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(mBaseHost);
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
        if (mWebView != null) {
            // Releases the WebView when the hosting activity finishes, so nothing should touch
            // mWebView afterwards.
            mWebView.destroy();
        }
    }

    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one the page client uses when it hands a URL to the
        // separate payment activity. An OK result carries the next URL to open in its "url" extra,
        // which passes through the same host check.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String url = data.getStringExtra("url");
                if (isApiHost(url)) {
                    Map<String, String> header = MapUtil.toMap(HttpUtil.getApiHeader(url));
                    mWebView.loadUrl(url, header);
                } else {
                    mWebView.loadUrl(url);
                }
            }
        }
    }

    /**
     * Static nested class holding an explicit fragment reference, so it can reach the fragment's
     * private fields and isApiHost.
     */
    private static class WebViewClientImp extends WebViewClient {
        private final WebViewFragment mWebViewFragment;

        public WebViewClientImp(WebViewFragment fragment) {
            mWebViewFragment = fragment;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs with this cashier prefix are not loaded in this WebView. They are opened in
            // another activity for a result, and returning true cancels the navigation here.
            if (StringUtil.startsWith(url, "https://cashier.payermax.com")) {
                PayermaxActivity.startForResult(mWebViewFragment, url, 100);
                return true;
            }
            // Returning false lets the WebView load other hosts itself, without the API headers.
            if (!mWebViewFragment.isApiHost(url)) {
                return false;
            }
            // Same-host links are reloaded by hand so that the headers go with them. Returning
            // true stops the WebView's own header-less load of that URL.
            Map<String, String> header = MapUtil.toMap(HttpUtil.getApiHeader(url));
            view.loadUrl(url, header);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Saving the URL here keeps refresh and getUrl pointed at the page actually shown
            // after redirects and link clicks.
            mWebViewFragment.mUrl = url;
            if (mWebViewFragment.onPageFinishedListener != null) {
                mWebViewFragment.onPageFinishedListener.onAction(view, url);
            }
        }
    }

    private static class WebChromeClientImp extends WebChromeClient {
        private final WebViewFragment mWebViewFragment;

        public WebChromeClientImp(WebViewFragment fragment) {
            mWebViewFragment = fragment;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mWebViewFragment.mProgressBar.setProgress(newProgress);
            // At 100 the load is done, so the refresh spinner stops and the bar becomes invisible.
            // Any lower value, for example 40 on the next navigation, shows the bar again.
            if (newProgress == mWebViewFragment.mProgressBar.getMax()) {
                mWebViewFragment.mRefreshLayout.setRefreshing(false);
                mWebViewFragment.mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                mWebViewFragment.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
