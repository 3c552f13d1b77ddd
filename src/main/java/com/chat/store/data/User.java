/*
 * Account record for a user, parsed by Gson and Serializable so it can move through Java
 * serialization. Most fields carry numeric codes, such as sex, status, login type, auth and online
 * state, held as raw ints. The setters up to setOnline return this for chaining, while the later
 * ones return void.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    @SerializedName("id")
    private int id;//用户id
    @SerializedName("user_nickname")
    private String nickname;//用户昵称
    @SerializedName("user_login")
    private String account;//登录账号
    @SerializedName("avatar")
    private String avatar;// 头像
    @SerializedName("sex")
    private int sex;//性别
    @SerializedName("signature")
    private String signature;//个性签名
    @SerializedName("coin")
    private int coin;//	用户余额
    @SerializedName("consumption")
    private int consumption;//用户消费
    @SerializedName("birthday")
    private long birthday;//生日
    @SerializedName("user_status")
    private int status;//用户状态
    @SerializedName("login_type")
    private int loginType;//登录类型
    @SerializedName("last_login_time")
    private long lastLoginTime;//最后登录时间
    /**
     * Raw int rather than a boolean; this class adds no helper that interprets it.
     */
    @SerializedName("isauth")
    private int isAuth;   //  是否实名验证
    @SerializedName("last_login_ip")
    private String lastLoginIp;//最后登录ip
    @SerializedName("online")
    private int online;//在线状态
    /**
     * The fields from here on have setters that return void.
     */
    @SerializedName("avatar_thumb")
    private String avatarThumb;
    /**
     * goodnums and badnums are held as separate counters and are never combined here.
     */
    @SerializedName("goodnums")
    private int goodNum;
    @SerializedName("badnums")
    private int badNum;
    @SerializedName("isreg")
    private int isReg;
    /**
     * level and level_anchor are held side by side as separate ints.
     */
    @SerializedName("level")
    private int level;
    @SerializedName("level_anchor")
    private int levelAnchor;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getCoin() {
        return coin;
    }

    public int getConsumption() {
        return consumption;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getStatus() {
        return status;
    }

    public int getLoginType() {
        return loginType;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public int getOnline() {
        return online;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public int getBadNum() {
        return badNum;
    }

    public int getIsReg() {
        return isReg;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelAnchor() {
        return levelAnchor;
    }

    /**
     * Returning this lets a caller build a user in one expression, such as new
     * User().setId(1).setNickname(n).
     */
    public User setId(int id) {
        this.id = id;
        return this;
    }

    public User setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public User setAccount(String account) {
        this.account = account;
        return this;
    }

    public User setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public User setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public User setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public User setCoin(int coin) {
        this.coin = coin;
        return this;
    }

    public User setConsumption(int consumption) {
        this.consumption = consumption;
        return this;
    }

    public User setBirthday(long birthday) {
        this.birthday = birthday;
        return this;
    }

    public User setStatus(int status) {
        this.status = status;
        return this;
    }

    public User setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    public User setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
        return this;
    }

    public User setIsAuth(int isAuth) {
        this.isAuth = isAuth;
        return this;
    }

    public User setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
        return this;
    }

    /**
     * setOnline is the last setter that returns this; a chain must stop before setAvatarThumb or
     * any later setter.
     */
    public User setOnline(int online) {
        this.online = online;
        return this;
    }

    /**
     * From here on the setters return void and must be called as separate statements.
     */
    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }

    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }
}
