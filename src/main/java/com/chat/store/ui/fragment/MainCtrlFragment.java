/*
 * Runs app-wide startup jobs from onCreate with no view work: it decodes gift animations ahead of
 * use, may show a daily match dialog, and checks for an app update. The update path downloads the
 * package, asks the user, compares the package's signing certificates with the installed app's,
 * and only then opens the system installer. The three requests are independent of each other; only
 * the daily one passes this fragment to Http.with.
 */
package com.chat.store.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.Gift;
import com.chat.store.data.TodayFateUser;
import com.chat.store.data.VersionInfo;
import com.chat.store.db.UserDatabase;
import com.chat.store.preferences.Preferences;
import com.chat.store.ui.dialog.TodayFateDialog;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.StringUtil;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 全局处理的一些业务
 */
public class MainCtrlFragment extends BaseSuperFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 缓存送礼物列表
        Http.with().getGiftList().into((call, body) -> {
            if (call.isSuccessful()) {
                // The body is parsed as a list of Gift before decoding starts.
                cacheGift(GsonUtil.fromJsonToList(body, Gift.class));
            }
        });

        // 今日缘分
        long adviceTime = Preferences.getLong("today_fate_" + UserDatabase.getUserId(), 0);
        // All three must hold: a release build, more than 86400000 ms (24 hours) since the stored
        // time, and a user who is not an anchor. With the default 0 the difference is the whole
        // current epoch time, so a first run passes the time check.
        if (MainApplication.isRelease() && System.currentTimeMillis() - adviceTime > 86400000 && !UserDatabase.isAnchor()) {
            Http.with(this).getTodayFate().into(body -> {
                List<TodayFateUser> data = GsonUtil.fromJsonToList(body, TodayFateUser.class);
                new TodayFateDialog().setData(data).show(this);
            });
        }

        // 版本信息
        Http.with().getVersion(MainApplication.getVersionName()).into(body -> {
            VersionInfo versionInfo = GsonUtil.fromJson(body, VersionInfo.class);
            // An empty link means no update, so nothing is downloaded.
            if (StringUtil.notEmpty(versionInfo.getLink())) {
                HttpUtil.downloadFile(versionInfo.getLink(), path -> {
                    DialogUtil.Alert alert = new DialogUtil.Alert(MainApplication.getCurrentActivity());
                    if (versionInfo.isMandatory())
                        alert.setSystemStyle();
                    // A mandatory update gets the system style and no negative button (null text);
                    // an optional one shows a No button.
                    alert.setMessage(R.string.update_hint)
                            .setDismissMode(versionInfo.isMandatory() ? DialogUtil.DismissMode.CANCELABLE : DialogUtil.DismissMode.BACK)
                            .setPositiveButton(R.string.yes, (dialog, v) -> {
                                startInstall(path);
                            })
                            .setNegativeButton(versionInfo.isMandatory() ? null : StringUtil.getString(R.string.no), null)
                            .show();
                });
            }
        });
    }

    /**
     * Decodes every gift's SVGA animation on a background pool; the results are discarded, so only
     * side effects inside the shared parser matter. A malformed swf URL is logged and skipped
     * while the loop continues.
     */
    private void cacheGift(List<Gift> list) {
        Executors.newCachedThreadPool().submit(() -> {
            for (Gift gift : list) {
                try {
                    SVGAParser.Companion.shareParser()
                            .decodeFromURL(new URL(gift.getSwf()), new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {

                                }

                                @Override
                                public void onError() {

                                }
                            });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs once a current activity is available; a package whose signatures do not match is
     * deleted and never offered to the installer.
     */
    private void startInstall(String path) {
        File file = new File(path);
        MainApplication.requireCurrentActivity(activity -> {
            if (!hasSameSignature(activity, path)) {
                file.delete();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri dataUri;
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                dataUri = FileProvider.getUriForFile(activity, MainApplication.getFileProvider(), file);
                intent.setDataAndType(dataUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
        });
    }

    /**
     * Compares signing certificates as sets, so order and duplicates don't matter: installed {A,
     * B} and archive {B, A} are equal. Missing or empty signatures on either side, or an unknown
     * package name, give false.
     */
    private static boolean hasSameSignature(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
