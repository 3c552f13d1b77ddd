/*
 * Shows a cancelable prompt to update the app as soon as the screen opens. Confirming fetches
 * version info for the current version name, downloads the file at its link and hands it to the
 * system installer. Cancelling, or an empty link, just closes the screen. A progress dialog stays
 * up from the request until the download returns or the link turns out empty.
 */
package com.chat.store.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.base.Http;
import com.chat.store.data.VersionInfo;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.StringUtil;

import java.io.File;

public class NeedUpdateAppActivity extends BaseSuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both animations makes the screen appear without a transition, so only the
        // dialog is seen.
        overridePendingTransition(0, 0);
        new DialogUtil.Alert(this)
                .setMessage(R.string.update_app_tip)
                .setPositiveButton(R.string.confirm, (dialog, which) -> toUpdate())
                .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                .setDismissMode(DialogUtil.DismissMode.CANCELABLE)
                .show();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    private void toUpdate() {
        showProgressDialog(R.string.data_loading);
        Http.with().getVersion(MainApplication.getVersionName()).into(data -> {
            VersionInfo versionInfo = GsonUtil.fromJson(data, VersionInfo.class);
            if (StringUtil.notEmpty(versionInfo.getLink())) {
                // The progress dialog stays open through the download; startInstall dismisses it
                // once the file path arrives.
                HttpUtil.downloadFile(versionInfo.getLink(), this::startInstall);
            } else {
                dismissProgressDialog();
                finish();
            }
        });
    }

    private void startInstall(String path) {
        dismissProgressDialog();
        File installFile = new File(path);
        // The install intent is started from the activity that requireCurrentActivity hands back
        // rather than from this one, which finishes right after queuing it.
        MainApplication.requireCurrentActivity(activity -> {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(activity, MainApplication.getFileProvider(), installFile);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
            }
            activity.startActivity(installIntent);
        });
        finish();
    }

}
