/*
 * Splash screen that records its start time and starts ConfigFragment; onCustomResult then routes
 * to the main screen, a chat or the login screen. A payload in the "push_data" extra skips the
 * splash wait, opens the main screen, and for type 1 also opens the sender's chat. Delayed tasks
 * on one main-thread Handler show the dialog layout, warn about the network and perform routing,
 * and onFinish clears them all.
 */
package com.chat.store.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.data.RCPushMsg;
import com.chat.store.ui.fragment.ConfigFragment;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.NetUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;

public class LauncherActivity extends BaseSuperActivity {
    private Handler mHandler;
    private static final long STATIC_DURATION_DEBUG = 200L;
    private static final long STATIC_DURATION_RELEASE = 1200L;
    /**
     * Minimum time the splash stays up: 1200 ms in release, 200 ms otherwise.
     */
    private long mStaticDuration;
    private View mFlDialogLayout;
    private long mStartTime;
    private String mPushData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        mStartTime = System.currentTimeMillis();
        mPushData = getIntent().getStringExtra("push_data");
        setContentView(R.layout.activity_launcher);
        getWindowInsetsController().hide(WindowInsetsCompat.Type.navigationBars());
        mHandler = new Handler(getMainLooper());
        mStaticDuration = MainApplication.isRelease() ? STATIC_DURATION_RELEASE : STATIC_DURATION_DEBUG;

        ConfigFragment.start(this);

        mFlDialogLayout = findViewById(R.id.fl_dialog_layout);
        if (MainApplication.isRelease()) {
            // In release, the dialog layout appears 2200 ms after start (1200 + 1000) if the
            // activity is still running.
            mHandler.postDelayed(() -> mFlDialogLayout.setVisibility(View.VISIBLE), mStaticDuration + 1000L);
            findViewById(R.id.tv_debug_tag).setVisibility(View.GONE);
        } else {
            TextView tvDebugTag = findViewById(R.id.tv_debug_tag);
            tvDebugTag.setVisibility(View.VISIBLE);
            tvDebugTag.append(MainApplication.getVersionName() + " (" + MainApplication.getVersionCode() + ")");
        }

        // After 5 s, this shows an error toast when the network is unavailable.
        mHandler.postDelayed(() -> {
            if (!NetUtil.isNetWorkEnable()) {
                ToastUtil.err(R.string.net_not);
            }
        }, 5000L);
    }

    @Override
    public void onCustomResult(int id, @Nullable Bundle args) {
        super.onCustomResult(id, args);

        // Push path: routes at once, without waiting out the splash time.
        if (StringUtil.notEmpty(mPushData)) {
            ARouterUtil.startMainActivity();
            RCPushMsg pushMsg = GsonUtil.fromJson(mPushData, RCPushMsg.class);
            if (pushMsg != null && pushMsg.getType() == 1) {
                ARouterUtil.startChatActivity(ObjUtil.parseInt(pushMsg.getSentUserId()));
            }

            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // The delay is whatever remains of mStaticDuration. For example, in release with the
        // result after 500 ms it waits 700 ms; an elapsed time above the duration gives a negative
        // delay, which runs as soon as possible.
        mHandler.postDelayed(() -> {
            // id 1 opens the main screen, plus that chat if the "ext" extra parses to a positive
            // id; id 2 opens login; any other id only hides the layout and finishes.
            if (id == 1) {
                ARouterUtil.startMainActivity();

                if (getIntent() != null) {
                    Bundle extras = getIntent().getExtras();
                    String ext = extras != null ? extras.getString("ext", null) : null;
                    int chatId = ObjUtil.parseInt(ext);

                    if (chatId > 0) {
                        ARouterUtil.startChatActivity(chatId);
                    }
                }
            } else if (id == 2) {
                ARouterUtil.startLoginActivity();
            }

            mFlDialogLayout.setVisibility(View.GONE);
            finish();
            overridePendingTransition(0, 0);
        }, mStaticDuration - (System.currentTimeMillis() - mStartTime));
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Drops pending runnables so none routes or touches views after finishing.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back first hides a visible dialog layout instead of leaving.
        if (mFlDialogLayout != null && mFlDialogLayout.getVisibility() == View.VISIBLE) {
            mFlDialogLayout.setVisibility(View.GONE);

        } else super.onBackPressed();
    }
}
