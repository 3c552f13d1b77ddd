/*
 * Holds the key names passed to the Preferences store for language, login, tabs, chat, messaging,
 * keyboard height and beauty settings. Each value is the text stored in the _key column, so
 * renaming one leaves data saved under the old name unread.
 */
package com.chat.store.preferences;

/**
 * 配置键名管理接口
 */
public interface PreferencesKey {

    String LANGUAGE = "language";
    String MAIN_TAB_POSITION = "main_tab_position";
    String LAST_LOGIN_ACCOUNT = "last_login_account";
    String LOGIN_TYPE = "login_type";
    String TODAY_FATE = "today_fate";
    String WEB_DOMAINS = "web_domains";
    String RONG_LOCAL_MSG_ID = "rong_local_msg_id";
    String SHOW_DEVELOPER = "show_developer";
    String IM_COIN = "im_coin";
    String IM_LIMIT = "im_limit";
    String KEYBOARD_HEIGHT = "keyboard_height";

    //记录聊天室id
    String CHAT_ROOM_ID = "chat_room_id";
    String U_CLOUD_KEY = "u_cloud_key";

    /**
     * 美颜设置
     */
    String BEAUTY_FILTER = "beauty_filter";//美颜滤镜
    String BEAUTIFIER_BRIGHT = "sb_bright";//亮白
    String BEAUTIFIER_WHITENESS = "sb_whiteness";//美白
    String BEAUTIFIER_RUDDY = "sb_ruddy";//红润
    String BEAUTIFIER_SMOOTH = "sb_smooth";//磨皮
}
