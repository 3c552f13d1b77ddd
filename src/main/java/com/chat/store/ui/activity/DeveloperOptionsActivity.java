/*
 * Presents a hidden debug menu as a plain ListView whose rows are Item objects, each pairing a
 * numeric action id with a label. onCreate builds the list and onPostCreate fills its adapter.
 * onItemClick dispatches on the tapped row's id to one of several actions: dialogs that show and
 * copy the login token, user id or signing-key hash; a device info dialog; other screens; a test
 * call request; or reloading the current language's strings into the database. Closing the menu
 * takes two taps on the id-0 row within two seconds. mCloseCount and mClickedCloseTime keep that
 * state between clicks, and a tap on any other row resets it.
 */
package com.chat.store.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.chat.store.MainApplication;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.db.LanguageDatabase;
import com.chat.store.db.UserDatabase;
import com.chat.store.event.DeveloperOptionsEvent;
import com.chat.store.interfaces.SimpleHttpCallListener;
import com.chat.store.preferences.Preferences;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.AssetUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.ToastUtil;

import java.security.MessageDigest;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class DeveloperOptionsActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {

    public final static int DEVELOPER_OPTIONS_RESULT = 62171;

    /**
     * Supplies the rows for mListView. It is created in onPostCreate, so it is null before then,
     * and each Item's toString gives the row text.
     */
    private ArrayAdapter<Item> mMenuAdapter;
    private ListView mListView;

    /**
     * Number of close taps counted so far, either 0 or 1. A tap on another row resets it, and so
     * does a gap of more than two seconds.
     */
    private int mCloseCount;
    /**
     * Time in milliseconds of the first close tap, compared with the time of the next tap.
     */
    private long mClickedCloseTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is the whole content view, so no layout resource is inflated.
        mListView = new ListView(this);
        mListView.setDividerHeight(1);
        setContentView(mListView);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle("开发者人员选项");
        setActionBarBackgroundColor(Color.parseColor("#232323"));
        // simple_list_item_1 with text1 shows each Item through its toString.
        mListView.setAdapter(mMenuAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1));
        mListView.setOnItemClickListener(this);
        // Rows appear in the order they are added, not in id order. onItemClick matches on the id,
        // so reordering these lines changes only the display.
        mMenuAdapter.add(new Item(3, "获取用户token"));
        mMenuAdapter.add(new Item(4, "获取用户id"));
        mMenuAdapter.add(new Item(6, "设备信息"));
        mMenuAdapter.add(new Item(8, "获取密钥散列"));
        mMenuAdapter.add(new Item(7, "打开网页"));
        mMenuAdapter.add(new Item(9, "发送测试im"));
        mMenuAdapter.add(new Item(10, "多语言设置"));
        mMenuAdapter.add(new Item(11, "更新当前语言包"));
        mMenuAdapter.add(new Item(5, "进入系统开发者选项"));
        mMenuAdapter.add(new Item(0, "关闭开发者选项"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps that arrive while the activity is finishing, for example after the second
        // close tap has already called finish.
        if (isFinishing()) {
            return;
        }

        Item item = mMenuAdapter.getItem(position);
        // Example of the close sequence: a first tap at t=1000 sets the count to 1 and shows a
        // prompt. A tap at t=2500 (a 1500 ms gap) closes the menu. A tap at t=3500 instead (a 2500
        // ms gap) resets the count and counts as a new first tap.
        if (item.id == 0) {
            long time = System.currentTimeMillis();
            if (time - mClickedCloseTime > 2000) {
                mCloseCount = 0;
            }
            if (mCloseCount == 0) {
                ToastUtil.makeText("再点一次关闭开发者模式");
                mCloseCount++;
                mClickedCloseTime = time;
            } else {
                mCloseCount = 0;
                // Notifies subscribers that the menu is disabled and stores show_developer=false
                // so the setting survives restarts, then closes the screen.
                EventBus.getDefault().post(new DeveloperOptionsEvent(false));
                Preferences.put("show_developer", false);
                finish();
            }
        } else {
            // A tap on any other row breaks a pending close sequence.
            mCloseCount = 0;
        }

        // These checks are separate ifs rather than else-ifs. Each row has a distinct id, so only
        // one branch matches a tap.
        if (item.id == 3) {
            showTokenDialog();
        }
        if (item.id == 4) {
            showUidDialog();
        }
        if (item.id == 5) {
            // Tries three ways to open the system developer settings in turn. Each exception falls
            // through to the next attempt, and a failure of the last one is ignored.
            try {
                startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
            } catch (Exception e1) {
                try {
                    ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
                    Intent intent = new Intent();
                    intent.setComponent(cn);
                    intent.setAction("android.intent.action.View");
                    startActivity(intent);
                }catch (Exception e2) {
                    try {
                        startActivity(new Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                    }catch (Exception e3){
                    }
                }

            }
        }
        if (item.id == 6){
            showDeviceInfo();
        }
        if (item.id == 7){
            startActivity(DeveloperOpenWebActivity.class);
        }
        if (item.id == 8){
            showSignKeyDialog();
        }
        if (item.id == 9){
            // Prefills the dialog with the last text sent, which is stored under test_idddd.
            String string = Preferences.getString("test_idddd", null);
            new DialogUtil.Input(this)
                    .setSystemStyle()
                    .setHintText("输入发送者id和接受者id,中文逗号隔开(id，id)")
                    .setInputText(string)
                    .setPositiveButton("发送", (dialog, edit, text) -> {
                        if(text.length() > 0){
                            // The separator is the full-width comma, and it must have at least two
                            // characters after it. For example, '12，34' gives indexOf 2, so from
                            // is '12' and to is '34'. Any other input is parsed whole as the
                            // receiver id and sent with the fixed sender id.
                            int indexOf = text.indexOf("，");
                            if(indexOf > 0 && indexOf < text.length() - 2) {
                                String from = text.substring(0, indexOf);
                                String to = text.substring(indexOf + 1);
                                Http.with().testCall(ObjUtil.parseInt(from), ObjUtil.parseInt(to)).into(new SimpleHttpCallListener());
                            }else{
                                Http.with().testCall(1002008, ObjUtil.parseInt(text)).into(new SimpleHttpCallListener());
                            }
                            // Only non-empty input is sent and saved and closes the dialog. An
                            // empty submit leaves the dialog open.
                            Preferences.put("test_idddd", text);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
        if (item.id == 10){
            ARouterUtil.startLanguageActivity();
        }
        if(item.id == 11){
            // The progress dialog is dismissed by updateCurrentLanguage's worker when the import
            // finishes.
            showProgressDialog();
            updateCurrentLanguage();
        }
    }

    private void showTokenDialog() {
        // The Copy action puts exactly the string shown in the dialog on the clipboard.
        String token = ObjUtil.firstNotNull(new String[]{UserDatabase.getToken(), "未获取到token(检查是否登录)"});
        new DialogUtil.Alert(this)
                .setSystemStyle()
                .setTitle("Token")
                .setMessage(token)
                .setNegativeButton("取消", null)
                .setPositiveButton("复制", (dialog, view) -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("token", token);
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.makeText("已复制到剪切板");
                })
                .show();
    }

    private void showUidDialog() {
        // An id of 0 or below is shown as not logged in, but Copy still copies the raw number.
        int userId = UserDatabase.getUserId();
        new DialogUtil.Alert(this)
                .setSystemStyle()
                .setTitle("用户id")
                .setMessage(userId > 0 ? String.valueOf(userId) : "未登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("复制", (dialog, view) -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("user_id", String.valueOf(userId));
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.makeText("已复制到剪切板");
                })
                .show();
    }

    private void showDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        // Shows the display size from DpUtil, width first, then height.
        sb.append("分辨率: ").append(DpUtil.displayWidth()).append(" × ").append(DpUtil.displayHeight()).append("\n");
        String android = "";
        // Only API levels from KITKAT to Q get a version label. Any other level leaves the suffix
        // empty, so API 30 shows as 'API.30'.
        switch (Build.VERSION.SDK_INT){
            case Build.VERSION_CODES.KITKAT:
                android = "(android4.4)";
                break;
            case Build.VERSION_CODES.KITKAT_WATCH:
                android = "(android4.4)";
                break;
            case Build.VERSION_CODES.LOLLIPOP:
                android = "(android5.0)";
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                android = "(android5.1)";
                break;
            case Build.VERSION_CODES.M:
                android = "(android6.0)";
                break;
            case Build.VERSION_CODES.N:
                android = "(android7.0)";
                break;
            case Build.VERSION_CODES.N_MR1:
                android = "(android7.1)";
                break;
            case Build.VERSION_CODES.O:
                android = "(android8.0)";
                break;
            case Build.VERSION_CODES.O_MR1:
                android = "(android8.1)";
                break;
            case Build.VERSION_CODES.P:
                android = "(android9.0)";
                break;
            case Build.VERSION_CODES.Q:
                android = "(android10.0)";
                break;
        }
        sb.append("内核版本: ").append("API.").append(Build.VERSION.SDK_INT).append(android).append("\n");
        new DialogUtil.Alert(this)
                .setSystemStyle()
                .setTitle("获取设备信息")
                .setMessage(sb)
                .setPositiveButton("确定", null)
                .setNegativeButton(null, null)
                .show();

    }

    private void showSignKeyDialog() {
        try {
            // Reads the app's signing certificates. Each certificate gets its own dialog, so an
            // app with several signers opens stacked dialogs.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            for (Signature signature : signatures) {
                // Takes the SHA digest of each certificate and Base64-encodes it. trim removes the
                // line break that Base64.DEFAULT appends. The title shows the resulting length,
                // which is 28 characters for a 20-byte digest.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                final String key = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim();

                new DialogUtil.Alert(this)
                        .setSystemStyle()
                        .setTitle("密钥散列("+key.length()+"位)")
                        .setMessage(key)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("复制", (dialog, view) -> {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("key", key);
                            clipboard.setPrimaryClip(clip);
                            ToastUtil.makeText("已复制到剪切板");
                        })
                        .show();

            }
        } catch (Exception e) {
            // Any failure, whether in the package lookup or the digest, ends in one error toast.
            // Dialogs already shown stay open.
            ToastUtil.out("获取失败");
        }
    }

    /**
     * One menu row: id selects the action in onItemClick, and title is the label.
     */
    private static class Item {
        int id;
        String title;

        public Item(int id, String title) {
            this.id = id;
            this.title = title;
        }

        @Override
        public String toString() {
            // The ArrayAdapter renders this string, so the two leading carriage returns are part
            // of every row's text.
            return "\r\r" + title;
        }
    }

    private void updateCurrentLanguage(){

        // Parses the assets off the UI thread and inserts each name and translation pair under the
        // current language code. The UI callback runs only after parserStringXml has returned.
        Executors.newCachedThreadPool().submit(() -> {
            String currentLanguage = MainApplication.getConfigLanguage();
            AssetUtil.parserStringXml(currentLanguage, (name, translate) -> LanguageDatabase.insert(name, currentLanguage, translate));

            // The toast and the dialog dismissal must run on the main thread.
            runOnUiThread(() -> {
                ToastUtil.out("已更新");
                dismissProgressDialog();
            });
        });
    }
}
