/*
 * Opens the app's screens through ARouter route paths under "/app/". Each static method builds a
 * Postcard for one route, puts arguments under fixed extra keys, and navigates, so each receiving
 * screen must read the same keys. Simple values go in as ints, booleans and strings, media items
 * as Parcelables, and model lists or objects as JSON strings from GsonUtil. The launcher and
 * fragment-for-result methods resolve the destination class with LogisticsCenter.completion and
 * start a plain Intent themselves. The personal photo preview receives its data through a sticky
 * EventBus event instead of extras.
 */
package com.chat.store.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chat.store.MainApplication;
import com.chat.store.data.AnchorLabel;
import com.chat.store.data.BaseVideo;
import com.chat.store.data.Charge;
import com.chat.store.data.FindPhoto;
import com.chat.store.data.FindVideo;
import com.chat.store.data.MyPhoto;
import com.chat.store.data.UserPhoto;
import com.chat.store.data.UserVideo;
import com.chat.store.event.MyPhotoSticky;
import com.github.gallery.MediaImage;
import com.github.gallery.MediaVideo;

import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ARouterUtil {

    private ARouterUtil() {

    }

    public static void startLauncherActivity() {
        Postcard postcard = ARouter.getInstance().build("/app/LauncherActivity");
        // completion looks up the route table and fills in the destination class; getDestination
        // on the next line depends on this having run first.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(MainApplication.getContext(), postcard.getDestination());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        // NEW_TASK is required because the start comes from the application context rather than an
        // Activity; the MAIN action and LAUNCHER category match the intent the home screen uses to
        // open the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // A hand-built Intent does not carry the Postcard's bundle, so its extras have to be
        // copied across explicitly.
        intent.putExtras(postcard.getExtras());
        MainApplication.getContext().startActivity(intent);
    }

    /**
     * Same launch as the no-argument version, but it also carries a push payload under "push_data"
     * and copies it into the Intent through the postcard's extras.
     */
    public static void startLauncherActivity(String pushData) {
        Postcard postcard = ARouter.getInstance().build("/app/LauncherActivity")
                .withString("push_data", pushData);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(MainApplication.getContext(), postcard.getDestination());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtras(postcard.getExtras());
        MainApplication.getContext().startActivity(intent);
    }

    public static void startMainActivity() {
        ARouter.getInstance().build("/app/MainActivity")
                .navigation();
    }

    public static void startLoginActivity() {
        ARouter.getInstance().build("/app/LoginActivity").navigation();
    }

    public static void startUserInfoActivity(int userId) {
        ARouter.getInstance().build("/app/UserInfoActivity")
                .withInt("user_id", userId)
                .navigation();
    }

    public static void startChatActivity(int userId) {
        ARouter.getInstance().build("/app/ChatActivity")
                .withInt("user_id", userId)
                .navigation();
    }

    public static void startWebActivity(String url, String title) {
        ARouter.getInstance().build("/app/WebViewActivity")
                .withString("title", title)
                .withString("url", url)
                .navigation();
    }

    /**
     * Still puts a "title" extra, with a null value, so the web screen has to handle a missing
     * title.
     */
    public static void startWebActivity(String url) {
        startWebActivity(url, null);
    }

    public static void startWalletActivity() {
        ARouter.getInstance().build("/app/WalletActivity")
                .navigation();
    }

    /**
     * The rule travels as a JSON string under "rule", so the wallet screen has to parse it back
     * into Charge.Rule.
     */
    public static void startWalletActivity(Charge.Rule rule) {
        ARouter.getInstance().build("/app/WalletActivity")
                .withString("rule", GsonUtil.toJson(rule))
                .navigation();
    }

    public static void startNeedUpdateAppActivity() {
        ARouter.getInstance().build("/app/NeedUpdateAppActivity").navigation();
    }

    /**
     * Outgoing call: it sets no "im_call" flag and no session, which is how it differs from the
     * other two VideoCallActivity launches.
     */
    public static void startCallSomeone(String dataJson, int userOtherId) {
        ARouter.getInstance().build("/app/VideoCallActivity")
                .withInt("user_other_id", userOtherId)
                .withString("data_json", dataJson)
                .navigation();
    }

    /**
     * Same route and extras as startCallSomeone, plus "im_call" set to true to mark a call that
     * came through IM signalling.
     */
    public static void startImBeingCall(String dataJson, int userOtherId) {
        ARouter.getInstance().build("/app/VideoCallActivity")
                .withBoolean("im_call", true)
                .withInt("user_other_id", userOtherId)
                .withString("data_json", dataJson)
                .navigation();
    }

    /**
     * A call that arrives as a RongCallSession is passed as a Parcelable together with the
     * caller's permission result, not as JSON.
     */
    public static void startBeingCall(RongCallSession rongCallSession, boolean hasPermission) {
        ARouter.getInstance().build("/app/VideoCallActivity")
                .withParcelable("rong_call_session", rongCallSession)
                .withBoolean("has_permission", hasPermission)
                .navigation();
    }

    public static void startMyPhotoActivity() {
        ARouter.getInstance().build("/app/MyPhotoActivity")
                .navigation();
    }

    public static void startLoadPhotoActivity(MediaImage mediaImage) {
        ARouter.getInstance().build("/app/PhotoLoadActivity")
                .withParcelable("media_image", mediaImage)
                .navigation();
    }

    /**
     * The whole list is serialized to JSON, and position indexes into that same list.
     */
    public static void startUserPhotoPreviewActivity(List<UserPhoto> list, int position) {
        ARouter.getInstance().build("/app/UserPhotoPreviewActivity")
                .withString("data", GsonUtil.toJson(list))
                .withInt("position", position)
                .navigation();
    }

    public static void startMyPhotoPreviewActivity(List<MyPhoto> list, int position) {
        // The event is sticky, so the EventBus keeps it and delivers it to the preview screen when
        // that screen registers, after this launch. No extras are put on the route.
        EventBus.getDefault().postSticky(new MyPhotoSticky(list, position));
        ARouter.getInstance().build("/app/MyPhotoPreviewActivity").navigation();
    }

    public static void startMyVideoActivity() {
        ARouter.getInstance().build("/app/MyVideoActivity")
                .navigation();
    }

    public static void startLoadVideoActivity(MediaVideo mediaVideo) {
        ARouter.getInstance().build("/app/VideoLoadActivity")
                .withParcelable("media_video", mediaVideo)
                .navigation();
    }

    /**
     * The player is started for a result that returns to the given Activity under requestCode. A
     * MediaVideo goes under "media_video", while the BaseVideo overloads use a JSON "base_video"
     * extra on the same route.
     */
    public static void startVideoPlayerActivity(Activity activity, MediaVideo mediaVideo, boolean showDelete, int requestCode) {
        ARouter.getInstance().build("/app/VideoPlayerActivity")
                .withParcelable("media_video", mediaVideo)
                .withBoolean("show_delete", showDelete)
                .navigation(activity, requestCode);
    }

    public static void startVideoPlayerActivity(MediaVideo mediaVideo) {
        ARouter.getInstance().build("/app/VideoPlayerActivity")
                .withParcelable("media_video", mediaVideo)
                .navigation();
    }

    public static void startVideoPlayerActivity(Activity activity, BaseVideo baseVideo, boolean showDelete, int requestCode) {
        ARouter.getInstance().build("/app/VideoPlayerActivity")
                .withString("base_video", GsonUtil.toJson(baseVideo))
                .withBoolean("show_delete", showDelete)
                .navigation(activity, requestCode);
    }

    public static void startVideoPlayerActivity(BaseVideo baseVideo) {
        ARouter.getInstance().build("/app/VideoPlayerActivity")
                .withString("base_video", GsonUtil.toJson(baseVideo))
                .navigation();
    }

    /**
     * Only myVideos.get(current) is passed to CollectionUtil.newList and serialized, and position
     * is fixed at 0. For example, current = 3 sends just the fourth video and the player opens at
     * index 0. An out-of-range current makes List.get throw before any navigation.
     */
    public static void startMyVideoPlayerActivity(List<? extends BaseVideo> myVideos, int current) {
        ARouter.getInstance().build("/app/MyVideoPlayerActivity")
                .withInt("position", 0)
                .withString("data", GsonUtil.toJson(CollectionUtil.newList(myVideos.get(current))))
                .navigation();
    }

    public static void startSettingActivity() {
        ARouter.getInstance().build("/app/SettingActivity")
                .navigation();
    }

    public static void startAboutActivity() {
        ARouter.getInstance().build("/app/AboutActivity")
                .navigation();
    }

    public static void startMyProfileActivity() {
        ARouter.getInstance().build("/app/MyProfileActivity")
                .navigation();
    }

    /**
     * Builds the Intent by hand so that Fragment.startActivityForResult can be used, which makes
     * the result arrive in the fragment's onActivityResult. The steps match the launcher methods
     * except that no flags are set.
     */
    public static void startMyProfileActivity(Fragment fragment, int requestCode) {
        Postcard postcard = ARouter.getInstance().build("/app/MyProfileActivity");
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(fragment.getActivity(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * withParcelableArrayList only accepts an ArrayList, so the labels are copied into one. A null
     * list is sent as an empty list.
     */
    public static void startLabelMgrActivity(Activity activity, int requestCode, List<AnchorLabel> list) {
        ArrayList<AnchorLabel> arrayList = new ArrayList<>();
        if (list != null) {
            arrayList.addAll(list);
        }
        ARouter.getInstance().build("/app/LabelMgrActivity")
                .withParcelableArrayList("data", arrayList)
                .navigation(activity, requestCode);
    }

    public static void startVipCenterActivity() {
        ARouter.getInstance().build("/app/VipCenterActivity")
                .navigation();
    }

    public static void startAnchorAuthActivity() {
        ARouter.getInstance().build("/app/AnchorAuthActivity")
                .navigation();
    }

    public static void startLanguageActivity() {
        ARouter.getInstance().build("/app/LanguageActivity")
                .navigation();
    }

    public static void startFollowListActivity() {
        ARouter.getInstance().build("/app/FollowListActivity")
                .navigation();
    }

    public static void startFansListActivity() {
        ARouter.getInstance().build("/app/FansListActivity")
                .navigation();
    }

    public static void startFindPhotoPreviewActivity(List<FindPhoto> list, int position) {
        ARouter.getInstance().build("/app/FindPhotoPreviewActivity")
                .withString("data", GsonUtil.toJson(list))
                .withInt("position", position)
                .navigation();
    }

    /**
     * Same single-item pattern as startMyVideoPlayerActivity: only the chosen video is sent, at
     * position 0.
     */
    public static void startFindVideoPlayerActivity(List<FindVideo> findVideos, int current) {
        ARouter.getInstance().build("/app/FindVideoPlayerActivity")
                .withString("data", GsonUtil.toJson(CollectionUtil.newList(findVideos.get(current))))
                .withInt("position", 0)
                .navigation();
    }

    /**
     * Only the selected user video is serialized, and the player's position is always 0.
     */
    public static void startUserVideoPlayerActivity(List<UserVideo> userVideos, int current) {
        ARouter.getInstance().build("/app/UserVideoPlayerActivity")
                .withString("data", GsonUtil.toJson(CollectionUtil.newList(userVideos.get(current))))
                .withInt("position", 0)
                .navigation();
    }

    public static void startDynamicReleaseActivity() {
        ARouter.getInstance().build("/app/DynamicReleaseActivity")
                .navigation();
    }

    public static void startUserPhotoActivity(int userId) {
        ARouter.getInstance().build("/app/UserPhotoActivity")
                .withInt("user_id", userId)
                .navigation();
    }

    public static void startUserVideoActivity(int userId) {
        ARouter.getInstance().build("/app/UserVideoActivity")
                .withInt("user_id", userId)
                .navigation();
    }

    public static void startReportActivity(int userId) {
        ARouter.getInstance().build("/app/ReportActivity")
                .withInt("user_id", userId)
                .navigation();
    }

    /**
     * Same extras as startReportActivity, but the result goes back to the given Activity under
     * requestCode.
     */
    public static void startReportActivityForResult(Activity activity, int requestCode, int userId) {
        ARouter.getInstance().build("/app/ReportActivity")
                .withInt("user_id", userId)
                .navigation(activity, requestCode);
    }

    /**
     * Uses the same hand-built Intent as the fragment version of startMyProfileActivity so that
     * the result returns to the fragment.
     */
    public static void startCustomWordActivityForResult(Fragment fragment, int requestCode) {
        Postcard postcard = ARouter.getInstance().build("/app/CustomWordActivity");
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(fragment.getActivity(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startSimulationCallActivity(int userId) {
        ARouter.getInstance().build("/app/SimulationCallActivity")
                .withInt("user_id", userId)
                .navigation();
    }

}
