/*
 * Collects route path strings as constants, grouped by feature with comments for photo, video and
 * webview. Each value is "/app/" followed by an activity class name, so every route shares the
 * same first segment. Because this is an interface, every field is implicitly public, static and
 * final, and callers can refer to them as ARouterPath.NAME.
 */
package com.chat.store.utils;

public interface ARouterPath {
    String LAUNCHER = "/app/LauncherActivity";
    String MAIN = "/app/MainActivity";
    String LOGIN = "/app/LoginActivity";
    String LANGUAGE = "/app/LanguageActivity";
    String ABOUT = "/app/AboutActivity";
    String SETTING = "/app/SettingActivity";

    String WALLET = "/app/WalletActivity";
    String MY_PROFILE = "/app/MyProfileActivity";

    // for photo
    String PHOTO_LOAD = "/app/PhotoLoadActivity";
    String MY_PHOTO = "/app/MyPhotoActivity";
    String MY_PHOTO_PREVIEW = "/app/MyPhotoPreviewActivity";
    String FIND_PHOTO_PREVIEW = "/app/FindPhotoPreviewActivity";
    String USER_PHOTO = "/app/UserPhotoActivity";
    String USER_PHOTO_PREVIEW = "/app/UserPhotoPreviewActivity";

    // for video
    String VIDEO_LOAD = "/app/VideoLoadActivity";
    String MY_VIDEO = "/app/MyVideoActivity";
    String MY_VIDEO_PLAYER = "/app/MyVideoPlayerActivity";
    String FIND_VIDEO_PLAYER = "/app/FindVideoPlayerActivity";
    String USER_VIDEO = "/app/UserVideoActivity";
    String USER_VIDEO_PLAYER = "/app/UserVideoPlayerActivity";

    String DYNAMIC_RELEASE = "/app/DynamicReleaseActivity";
    String LABEL_MGR = "/app/LabelMgrActivity";

    // for webview
    String WEB = "/app/WebViewActivity";

    /**
     * Here the constant names differ from the class names in their paths: USER_CHAT points at
     * ChatActivity and USER_INFO_DETAILS at UserInfoActivity.
     */
    String USER_CHAT = "/app/ChatActivity";
    String USER_INFO_DETAILS = "/app/UserInfoActivity";

    String VIP_CENTER = "/app/VipCenterActivity";
    String FOLLOW_LIST = "/app/FollowListActivity";
    String FANS_LIST = "/app/FansListActivity";
    String REPORT = "/app/ReportActivity";
    String ANCHOR_AUTH = "/app/AnchorAuthActivity";
    String CUSTOM_WORD = "/app/CustomWordActivity";
    /**
     * UPDATE_APP likewise maps to NeedUpdateAppActivity rather than a class named after the
     * constant.
     */
    String UPDATE_APP = "/app/NeedUpdateAppActivity";

    String SIMULATION_CALL = "/app/SimulationCallActivity";
    String VIDEO_CALL = "/app/VideoCallActivity";

    /**
     * A standalone player route, separate from the MY_VIDEO_PLAYER, FIND_VIDEO_PLAYER and
     * USER_VIDEO_PLAYER routes above.
     */
    String VIDEO_PLAYER = "/app/VideoPlayerActivity";
}
