/*
 * Hosts a payment page in a WebView opened for a result from a fragment, and reports back the
 * first navigation that leaves the cashier pages. The start URL arrives in the "url" extra and is
 * loaded with API headers from HttpUtil. WebChromeClientImp drives the progress bars, while
 * WebViewClientImp decides each navigation. URLs under the cashier prefix stay in the view with
 * headers reattached, and intent: and other non-http(s) schemes go to outside apps. Any other URL
 * finishes the activity with RESULT_OK and that URL under "url". Back steps through the page
 * history before closing.
 */
package com.chat.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.chat.store.R;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.MapUtil;
import com.chat.store.utils.StringUtil;

import java.util.Arrays;
import java.util.List;

public class PayermaxActivity extends BaseSuperActivity {

    /**
     * The caller's onActivityResult gets requestCode; on RESULT_OK the data Intent holds the URL
     * that ended the payment page under "url".
     */
    public static void startForResult(Fragment fragment, String url, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PayermaxActivity.class);
        intent.putExtra("url", url);
        fragment.startActivityForResult(intent, requestCode);
    }

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.rgb(60, 134, 252));
        setContentView(R.layout.activity_payermax);
        mWebView = findViewById(R.id.web_view);
        ProgressBar progressBar1 = findViewById(R.id.progress_1);
        ProgressBar progressBar2 = findViewById(R.id.progress_2);
        String url = getIntent().getStringExtra("url");
        // WebView reports progress from 0 to 100, so a max of 100 lets onProgressChanged treat
        // reaching the max as a finished load.
        progressBar1.setMax(100);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setBuiltInZoomControls(true);//支持缩放
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);//启用js
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setTextZoom(100);
        mWebView.setWebChromeClient(new WebChromeClientImp(progressBar1, progressBar2));
        mWebView.setWebViewClient(new WebViewClientImp(this));
        // Custom headers passed to loadUrl apply only to that request, which is why
        // shouldOverrideUrlLoading reloads cashier URLs itself with the headers again.
        mWebView.loadUrl(url, MapUtil.toMap(HttpUtil.getApiHeader(url)));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, so a multi-step cashier flow is undone page by
        // page before the activity closes.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    /**
     * Feeds page load progress into the first bar and hides both bars when the load completes.
     */
    private static class WebChromeClientImp extends WebChromeClient {

        private final ProgressBar mProgressBar1;
        private final ProgressBar mProgressBar2;

        public WebChromeClientImp(ProgressBar progressBar1, ProgressBar progressBar2) {
            mProgressBar1 = progressBar1;
            mProgressBar2 = progressBar2;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgressBar1.setProgress(newProgress);
            // Both bars are hidden only when progress equals the max of 100; partial progress just
            // moves the first bar.
            if (newProgress == mProgressBar1.getMax()) {
                mProgressBar1.setVisibility(View.INVISIBLE);
                mProgressBar2.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Routes every navigation: outside apps for intent: and non-web schemes, in-view reload for
     * cashier pages, and activity result for everything else.
     */
    private static class WebViewClientImp extends WebViewClient {

        private final List<String> HTTP_SCHEMES = Arrays.asList("http", "https");
        private final BaseSuperActivity mActivity;

        public WebViewClientImp(BaseSuperActivity activity) {
            mActivity = activity;
        }

        /**
         * Every path returns true, so the WebView never follows a link on its own; even cashier
         * pages are loaded explicitly so the API headers go with them.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (shouldOverrideUrlLoadingInner(view, url)) {
                return true;
            }
            // Only http(s) URLs reach this check, except intent: URIs that failed to parse. A URL
            // with the cashier prefix stays in the view, and any other one, such as a return page,
            // becomes the activity result.
            if (StringUtil.startsWith(url, "https://cashier.payermax.com")) {
                view.loadUrl(url, MapUtil.toMap(HttpUtil.getApiHeader(url)));
            } else {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
            return true;
        }

        /**
         * Returns true when the URL was handled outside the WebView, and false for empty URLs,
         * http or https URLs, and intent: URIs that throw while parsing, leaving those to the
         * cashier-or-result rule.
         */
        private boolean shouldOverrideUrlLoadingInner(WebView view, String url) {
            if (StringUtil.notEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    if ("intent".equals(uri.getScheme())) {
                        try {
                            // 获取 Intent 对象
                            Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
                                // Adding BROWSABLE and clearing the component and selector limit
                                // the parsed intent to activities that accept links from a
                                // browser, not a specific component named inside the URI.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                // 判断是否存在可启动 Activity
                                if (mActivity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                    mActivity.startActivity(intent);
                                    return true;
                                }
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (StringUtil.notEmpty(fallbackUrl)) {
                                    if (fallbackUrl.startsWith("market://")) {
                                        startAppMarketWithUrl(mActivity, fallbackUrl, false);
                                    } else {
                                        view.loadUrl(fallbackUrl);
                                    }
                                    return true;
                                }
                            }
                        } catch (Exception e) {
                            // 不处理
                            return false;
                        }
                    }
                    // Also reached by intent: URIs that resolved to nothing and had no fallback;
                    // those are handed to ACTION_VIEW as they are.
                    if (!HTTP_SCHEMES.contains(uri.getScheme())) {
                        startUrl(mActivity, url, true);
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Any failure to launch, such as no app being able to view the URI, is caught and only
         * logged, so a bad link leaves the page open.
         */
        public void startUrl(Context context, String url, boolean newTask) {
            if (context != null && StringUtil.notEmpty(url)) {
                try {
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (newTask) {
                        urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(urlIntent);
                } catch (Exception e) {
                    Log.d("[MilaLog]", "e:" + e);
                }
            }
        }

        /**
         * True only if an activity matching the intent with the default category belongs to
         * packageName; an empty query result gives false.
         */
        public boolean hasActivity(Context context, Intent intent, String packageName) {
            List<ResolveInfo> activityList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : activityList) {
                if (info.activityInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Pins the intent to the store package when marketFlag is set or that package can open the
         * URL, otherwise lets the system choose. If the launch throws, it retries unpinned through
         * startUrl.
         */
        public void startAppMarketWithUrl(Context context, String url, boolean marketFlag) {
            try {
                Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (marketFlag || hasActivity(context, urlIntent, "com.android.vending")) {
                    urlIntent.setPackage("com.android.vending");
                }
                urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(urlIntent);
            } catch (Exception e) {
                try {
                    startUrl(context, url, true);
                } catch (Exception e2) {
                    Log.d("[MilaLog]", "e2:" + e2);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

}
