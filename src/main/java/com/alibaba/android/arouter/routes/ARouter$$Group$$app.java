/*
 * Registers the activity screens of the "app" route group into a map that the caller supplies, so
 * a router can turn a string path into a destination class. The single method, loadInto, writes
 * one RouteMeta per screen. Each is built with the same type, group and trailing arguments and
 * differs only in path and class. Nothing is held between calls: the caller owns the map and
 * decides when to invoke loadInto. Calling it again just rewrites the same keys with fresh
 * RouteMeta objects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.chat.store.ui.activity.AboutActivity;
import com.chat.store.ui.activity.AnchorAuthActivity;
import com.chat.store.ui.activity.ChatActivity;
import com.chat.store.ui.activity.CustomWordActivity;
import com.chat.store.ui.activity.DynamicReleaseActivity;
import com.chat.store.ui.activity.FansListActivity;
import com.chat.store.ui.activity.FindPhotoPreviewActivity;
import com.chat.store.ui.activity.FindVideoPlayerActivity;
import com.chat.store.ui.activity.FollowListActivity;
import com.chat.store.ui.activity.LabelMgrActivity;
import com.chat.store.ui.activity.LanguageActivity;
import com.chat.store.ui.activity.LauncherActivity;
import com.chat.store.ui.activity.LoginActivity;
import com.chat.store.ui.activity.MainActivity;
import com.chat.store.ui.activity.MyPhotoActivity;
import com.chat.store.ui.activity.MyPhotoPreviewActivity;
import com.chat.store.ui.activity.MyProfileActivity;
import com.chat.store.ui.activity.MyVideoActivity;
import com.chat.store.ui.activity.MyVideoPlayerActivity;
import com.chat.store.ui.activity.NeedUpdateAppActivity;
import com.chat.store.ui.activity.PhotoLoadActivity;
import com.chat.store.ui.activity.ReportActivity;
import com.chat.store.ui.activity.SettingActivity;
import com.chat.store.ui.activity.SimulationCallActivity;
import com.chat.store.ui.activity.UserInfoActivity;
import com.chat.store.ui.activity.UserPhotoActivity;
import com.chat.store.ui.activity.UserPhotoPreviewActivity;
import com.chat.store.ui.activity.UserVideoActivity;
import com.chat.store.ui.activity.UserVideoPlayerActivity;
import com.chat.store.ui.activity.VideoCallActivity;
import com.chat.store.ui.activity.VideoLoadActivity;
import com.chat.store.ui.activity.VideoPlayerActivity;
import com.chat.store.ui.activity.VipCenterActivity;
import com.chat.store.ui.activity.WalletActivity;
import com.chat.store.ui.activity.WebViewActivity;

import java.util.Map;

/**
 * Implements IRouteGroup, so the router can load this group's table on demand through the
 * interface without referring to the individual activity classes itself.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps the path in its written case, for example "/app/AboutActivity", while the
    // path stored inside RouteMeta is the same string lowercased, "/app/aboutactivity". A lookup
    // in this map by key must therefore use the mixed-case form exactly. The arguments after the
    // class are the group name "app" and a null parameter-type map, so no typed extras are
    // declared for this screen. They are followed by -1 and Integer.MIN_VALUE in the priority and
    // extra slots.
    atlas.put("/app/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/aboutactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/AnchorAuthActivity", RouteMeta.build(RouteType.ACTIVITY, AnchorAuthActivity.class, "/app/anchorauthactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/app/chatactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/CustomWordActivity", RouteMeta.build(RouteType.ACTIVITY, CustomWordActivity.class, "/app/customwordactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/DynamicReleaseActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicReleaseActivity.class, "/app/dynamicreleaseactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/FansListActivity", RouteMeta.build(RouteType.ACTIVITY, FansListActivity.class, "/app/fanslistactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/FindPhotoPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, FindPhotoPreviewActivity.class, "/app/findphotopreviewactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/FindVideoPlayerActivity", RouteMeta.build(RouteType.ACTIVITY, FindVideoPlayerActivity.class, "/app/findvideoplayeractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/FollowListActivity", RouteMeta.build(RouteType.ACTIVITY, FollowListActivity.class, "/app/followlistactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/LabelMgrActivity", RouteMeta.build(RouteType.ACTIVITY, LabelMgrActivity.class, "/app/labelmgractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/LanguageActivity", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/app/languageactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/LauncherActivity", RouteMeta.build(RouteType.ACTIVITY, LauncherActivity.class, "/app/launcheractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", null, -1, Integer.MIN_VALUE));
    // The launcher, login and main screens sit in the same group as the rest, so all of them
    // become reachable after this single load. None is marked specially here, since every call
    // passes identical type, group and trailing values.
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MyPhotoActivity", RouteMeta.build(RouteType.ACTIVITY, MyPhotoActivity.class, "/app/myphotoactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MyPhotoPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, MyPhotoPreviewActivity.class, "/app/myphotopreviewactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MyProfileActivity", RouteMeta.build(RouteType.ACTIVITY, MyProfileActivity.class, "/app/myprofileactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MyVideoActivity", RouteMeta.build(RouteType.ACTIVITY, MyVideoActivity.class, "/app/myvideoactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MyVideoPlayerActivity", RouteMeta.build(RouteType.ACTIVITY, MyVideoPlayerActivity.class, "/app/myvideoplayeractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/NeedUpdateAppActivity", RouteMeta.build(RouteType.ACTIVITY, NeedUpdateAppActivity.class, "/app/needupdateappactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/PhotoLoadActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoLoadActivity.class, "/app/photoloadactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/ReportActivity", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/app/reportactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/settingactivity", "app", null, -1, Integer.MIN_VALUE));
    // Entries are listed alphabetically by class name, but position has no effect on lookup
    // because routing goes by key. No two keys here collide, so no entry overwrites another within
    // one call.
    atlas.put("/app/SimulationCallActivity", RouteMeta.build(RouteType.ACTIVITY, SimulationCallActivity.class, "/app/simulationcallactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/app/userinfoactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/UserPhotoActivity", RouteMeta.build(RouteType.ACTIVITY, UserPhotoActivity.class, "/app/userphotoactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/UserPhotoPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, UserPhotoPreviewActivity.class, "/app/userphotopreviewactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/UserVideoActivity", RouteMeta.build(RouteType.ACTIVITY, UserVideoActivity.class, "/app/uservideoactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/UserVideoPlayerActivity", RouteMeta.build(RouteType.ACTIVITY, UserVideoPlayerActivity.class, "/app/uservideoplayeractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/VideoCallActivity", RouteMeta.build(RouteType.ACTIVITY, VideoCallActivity.class, "/app/videocallactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/VideoLoadActivity", RouteMeta.build(RouteType.ACTIVITY, VideoLoadActivity.class, "/app/videoloadactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/VideoPlayerActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPlayerActivity.class, "/app/videoplayeractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/VipCenterActivity", RouteMeta.build(RouteType.ACTIVITY, VipCenterActivity.class, "/app/vipcenteractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/app/walletactivity", "app", null, -1, Integer.MIN_VALUE));
    // Every entry's group argument is "app", and every key and stored path begins with "/app/". A
    // new screen added to this group takes its own put with a distinct key, its class and the
    // lowercase form of that key as its path, keeping the group and path prefix in step as the
    // other 35 entries do.
    atlas.put("/app/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webviewactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
