/*
 * Declares the backend endpoints as annotated methods that Http turns into requests through a
 * dynamic proxy. Each method's @POST or @GET gives the path. Each @Param names a form field filled
 * from the argument's string form, and @ImageParam/@VideoParam attach a media file together with
 * its upload catalog. Every method returns the Http builder, so a call reads as
 * Http.with(ui).login(...) followed by options and an into call.
 */
package com.chat.store.base;

import android.content.ContentValues;

import com.chat.store.interfaces.GET;
import com.chat.store.interfaces.ImageParam;
import com.chat.store.interfaces.POST;
import com.chat.store.interfaces.Param;
import com.chat.store.interfaces.VideoParam;
import com.github.gallery.MediaImage;
import com.github.gallery.MediaVideo;

public interface HttpApi {

    /**
     * Alternative base that, like RELEASE_URL, ends in "/v2/" with a trailing slash, so stripped
     * relative paths append directly. Which base is used depends on what BASE_URL is assigned.
     */
    String DEBUG_URL = "https://debug.service.example/api/v2/";
    /**
     * Base for relative paths as BASE_URL is currently assigned. Http appends the stripped path to
     * it unless the api.base_url system property is set, in which case that value is used instead.
     */
    String RELEASE_URL = "https://api.service.example/api/v2/";

    /**
     * Example: getPublicConfig's "/public/getConfig" resolves to RELEASE_URL + "public/getConfig"
     * when api.base_url is unset. Changing this constant changes every relative endpoint below at
     * once; absolute URLs are not affected by it.
     */
    String BASE_URL = RELEASE_URL;

    /**
     * 测试通话
     */
    @POST("http://192.168.3.160/backend.example/public/api.php/v2/public/sendcall")
    Http testCall(@Param("fromid") int user_id, @Param("toid") int touid);

    /***************************************************  公共类模块 ****************************************************/
    /**
     * 根据IP获取所在城市
     */
    @GET("http://ip-api.com/json")
    Http getCity(@Param("lang") String lang);

    /**
     * 获取全局配置
     */
    @POST("/public/getConfig")
    Http getPublicConfig();

    /**
     * 初始化
     */
    @POST("/home/getConfig")
    Http getConfig();

    /**
     * 语言配置
     */
    @POST("/public/getLanguage")
    Http getLanguage();

    /**
     * 获取app版本信息
     */
    @POST("/public/getVersion")
    Http getVersion(@Param("version") String version);

    /**
     * 登录接口
     */
    @POST("/public/login")
    Http login(@Param("username") String username, @Param("password") String password, @Param("device_type") String deviceType);

    /**
     * 一键登录
     */
    @POST("/public/oneClickLogin")
    Http oneClickLogin(@Param("type") int type, @Param("source") String source);

    /**
     * 第三方登录
     */
    @POST("/public/userLoginByThird")
    Http loginByThird(@Param("open_id") String openId,
                      @Param("type") int type,
                      @Param("third_token") String thirdToken,
                      @Param("source") String source,
                      @Param("push_id") String pushId,
                      @Param("push_type") int pushType,
                      @Param("nickname") String nickname,
                      @Param("avatar") String avatar
    );

    /***************************************************  充值模块 ****************************************************/

    /**
     * 获取充值列表
     */
    @POST("/charge/getChargeRulesList")
    Http getChargeRulesList();

    /**
     * 获取google订单
     */
    @POST("/charge/getGoogleOrder")
    Http getGoogleOrder(@Param("charge_id") int chargeId, @Param("coin") int coin, @Param("money") String money);

    /**
     * 确认google订单
     *
     * @param receiptData receipt
     * @param orderId     order_id
     */
    @POST("/charge/confirmGoogleOrder")
    Http confirmGoogleOrder(
            @Param("order_id") String orderId,
            @Param("receipt") String receiptData
    );

    /***************************************************  VIP模块 ****************************************************/
    /**
     * 获取VIP订单
     */
    @POST("/vip/createGoogleVipOrder")
    Http createGoogleVipOrder(@Param("vip_id") int vipRuleId);

    /**
     * 确定vip订单
     */
    @POST("/vip/confirmGoogleVipOrder")
    Http confirmGoogleVipOrder(@Param("receipt") String receipt, @Param("order_id") String orderId);

    /**
     * 获取vip充值列表
     */
    @POST("/vip/getVip")
    Http getVip();

    /**
     * 获取当前用户vip权益
     */
    @POST("/vip/myVip")
    Http getMyVip();

    /**
     * 购买VIP
     */
    @POST("/vip/buyVip")
    Http buyVip(@Param("vip_id") int vipId, @Param("pay_type") String type);

    /***************************************************  主页模块 ****************************************************/
    /**
     * 获取首页推荐列表
     */
    @POST("/home/getRecommendList")
    Http getRecommendList();

    /**
     * 获取新人推荐列表
     */
    @POST("/home/getNewList")
    Http getNewcomerList(@Param("page") int page);

    /**
     * 获取轮播图
     */
    @POST("/home/getSlide")
    Http getSlide();

    /**
     * 获取关注的主播
     */
    @POST("/home/getFollowList")
    Http getFollowList(@Param("page") int page);

    /**
     * 获取达人列表
     */
    @POST("/home/getTalentedList")
    Http getTalentedList(@Param("page") int page);

    /**
     * 获取今日完美缘分匹配的主播信息
     */
    @POST("/home/getTodayFate")
    Http getTodayFate();

    /**
     * 获取首页列表
     */
    @POST("/home/getIndexList")
    Http getIndexList(@Param("page") int page);

    /**
     * 获取美女推荐
     */
    @POST("home/getBeautyList")
    Http getBeautyList(@Param("page") int page);

    /**
     * 首页匹配主播信息
     */
    @POST("home/getMatchAuthorList")
    Http getMatchAuthorList();

    /**
     * 用户退出
     */
    @POST("/home/logout")
    Http logout();

    /***************************************************  个人中心模块 ****************************************************/
    /**
     * 获取自己的资料数据个人中心
     */
    @POST("/user/getSelfInfo")
    Http getSelfInfo();

    /**
     * 通过用户id获取用户信息
     */
    @POST("/user/getUserInfoById")
    Http getUserInfo(@Param("id") int userId);

    /**
     * 获取订阅的粉丝列表
     */
    @POST("/user/getFansList")
    Http getFansList(@Param("page") int page);

    /**
     * 获取关注的用户列表
     */
    @POST("/user/getFollowsList")
    Http getFollowsList(@Param("page") int page);

    /**
     * 修改关注行为
     */
    @POST("/user/setAttent")
    Http setAttent(@Param("touid") int touid);

    /**
     * 上传用户设备的PushId
     */
    @POST("/user/updateDeviceToken")
    Http updatePushToken(@Param("device_token") String token);

    /**
     * 获取用户列表并显示直播状态
     */
    @POST("/user/getUserList")
    Http getUserList(@Param("type") String type, @Param("page") int page);

    /**
     * 修改用户的视频价格
     */
    @POST("/user/updateSelfInfo")
    Http updateAnchorVideoPrice(@Param("value") int videoPrice);

    /**
     * 修改用户的line价格
     */
    @POST("/user/updateSelfInfo")
    Http updateAnchorLinePrice(@Param("line_value") int linePrice);

    /**
     * 修改line 账号
     */
    @POST("/user/updateSelfInfo")
    Http updateAnchorLineAccount(@Param("line") String accountLine);

    /**
     * 修改 标签
     */
    @POST("/user/updateSelfInfo")
    Http updateAnchorLabel(@Param("label") String label);

    /**
     * 获取视频价格列表
     */
    @POST("/user/getVideoValueList")
    Http getMyVideoPriceList();

    /**
     * 上传头像
     */
    @POST("/user/updateSelfInfo")
    Http updateSelfAvatar(@ImageParam(param = "avatar", ucCatalog = "image/avatar") MediaImage MediaImage);

    /**
     * 修改主播签名
     */
    @POST("/user/updateSelfInfo")
    Http updateSelfSignature(@Param("signature") String signature);

    /**
     * 修改个人信息用户昵称
     */
    @POST("/user/updateSelfInfo")
    Http updateSelfNickname(@Param("nickname") String name);

    /**
     * 修改个人信息用户 性别
     */
    @POST("/user/updateSelfInfo")
    Http updateSelfSex(@Param("sex") int genderType);


    /**
     * 修改个人信息用户 生日
     */
    @POST("/user/updateSelfInfo")
    Http updateSelfBirthday(@Param("birthday") long timestamp);

    /**
     * 更新主播所在城市
     */
    @POST("/user/updateSelfInfo")
    Http updateAnchorCity(@Param("province") String province, @Param("city") String city);

    /**
     * 更新主播身高
     */
    @POST("/user/updateSelfInfo")
    Http updateAnchorHeight(@Param("height") String height);

    /**
     * 更新主播体重
     */
    @POST("/user/updateSelfInfo")
    Http updateAnchorWeight(@Param("weight") String weight);

    /**
     * 更新主播的职业
     */
    @POST("/user/updateSelfInfo")
    Http updateAnchorOccupation(@Param("occupation") String occupation);

    /***************************************************  认证权限模块 ****************************************************/
    /**
     * 获取小编认证信息
     */
    @POST("/auth/getAuthInfo")
    Http getAuthInfo(@Param("touid") int toUid);

    /**
     * 检查认证状态
     */
    @POST("/auth/getAuthStatus")
    Http getAuthStatus();

    /**
     * 提交认证信息
     */
    @POST("/auth/setAuth")
    Http commitAuth(
            @ImageParam(param = "thumb", ucCatalog = "image/avatar") MediaImage mediaImage,
            @Param("sex") int sex,
            @Param("height") String height,
            @Param("weight") String weight,
            @Param("label") String label,
            @Param("province") String province,
            @Param("city") String city
    );

    /**
     * Takes no parameters, so the form body holds only lang=en. Its cache key is the resolved URL
     * plus "?lang=en".
     */
    @POST("/auth/getLabel")
    Http getAnchorLabel();
    /***************************************************  动态模块 ****************************************************/
    /**
     * 获取用户动态
     */
    @POST("/dynamic/getHomeDynamic")
    Http getUserDynamic(@Param("liveuid") int uid, @Param("page") int page);

    /**
     * 发布动态
     */
    @POST("/dynamic/setDynamic")
    Http releaseDynamic(ContentValues contentValues);

    /**
     * 删除动态
     */
    @POST("/dynamic/delDynamic")
    Http delDynamic(@Param("dynamicid") int dynamicid);

    /**
     * 获取动态列表
     */
    @POST("/dynamic/getDynamicList")
    Http getDynamicList(@Param("page") int page);

    /**
     * 位置信息转换
     */
    @POST("/dynamic/positionTranslate")
    Http positionTranslate(@Param("country") String country, @Param("country_code") String countryCode, @Param("city") String city);

    /***************************************************  消息模块 ****************************************************/
    /**
     * 获取打招呼
     */
    @POST("/im/getSayHi")
    Http getSayHi();

    /**
     * 获取首次发送信息的用户信息
     */
    @POST("/im/getSelfSendInfo")
    Http getSelfSendInfo();

    /**
     * IM 购买聊天权限
     */
    @POST("/im/buyIm")
    Http imBuy(@Param("anchor_id") int anchorId);

    /**
     * IM检查权限
     */
    @POST("/im/check")
    Http imSendCheck(@Param("touid") int touid);

    /***************************************************  联系方式模块 ****************************************************/
    /**
     * 获取line费用
     */
    @POST("/contact/getLineFee")
    Http getLineFee();

    /**
     * 购买line联系方式
     */
    @POST("/contact/buyLine")
    Http buyLine(@Param("anchor_id") int anchorId);

    /***************************************************  直播 ****************************************************/
    /**
     * 房间扣费
     */
    @POST("/live/roomCharge")
    Http roomCharge(
            @Param("anchor_id") int anchorId,
            @Param("show_id") int showId,
            @Param("call_id") String callUUid,
            @Param("room_id") String roomId
    );

    /**
     * 获取送礼列表
     */
    @POST("/gift/getGiftList")
    Http getGiftList();

    /**
     * 送出礼物
     */
    @POST("/gift/sendGift")
    Http sendGift(@Param("anchor_id") int liveId, @Param("gift_id") int giftId, @Param("nums") int nums);

    /**
     * 客户发起通话
     */
    @POST("/live/guestLaunch")
    Http guestLaunch(@Param("anchor_id") int anchorId, @Param("call_type") int callType);

    /**
     * 主播发起
     */
    @POST("live/anchorLaunch")
    Http anchorLaunch(@Param("guest_id") int guestId, @Param("call_type") int callType);

    /**
     * 客户方发起挂断
     */
    @POST("/live/guestHangUp")
    Http guestHangUp(
            @Param("anchor_id") int anchorId,
            @Param("show_id") int liveShowId,
            @Param("hang_type") int hangType,
            @Param("call_id") String callUUid,
            @Param("room_id") String roomId
    );

    /**
     * 主播方发起挂断
     */
    @POST("/live/anchorHangUp")
    Http anchorHangUp(
            @Param("guest_id") int guestId,
            @Param("show_id") int liveShowId,
            @Param("hang_type") int hangType,
            @Param("call_id") String callUUid,
            @Param("room_id") String roomId
    );

    /**
     * 客户方接听
     */
    @POST("/live/guestAnswer")
    Http guestAnswer(
            @Param("anchor_id") int anchorId,
            @Param("show_id") int liveShowId,
            @Param("call_id") String callUUid,
            @Param("room_id") String roomId
    );

    /**
     * 主播方接听
     */
    @POST("/live/anchorAnswer")
    Http anchorAnswer(
            @Param("guest_id") int guestId,
            @Param("show_id") int liveShowId,
            @Param("call_id") String callUUid,
            @Param("room_id") String roomId
    );

    /**
     * Both ids are int, so they are never null and are always sent, with a zero id sent as "0".
     * Together with lang, they make up the whole form body and the query part of the cache key.
     */
    @POST("/live/getLastCallInfo")
    Http getCallInfo(
            @Param("guest_id") int guestId,
            @Param("anchor_id") int anchorId

    );
    /********************************************  图片 ********************************************************/

    /**
     * 上传图片
     */
    @POST("/photo/postPhoto")
    @Deprecated
    Http postPhoto(
            @Param("thumb") String thumb, //图片 原图
            @Param("thumb_s") String thumbS,
            @Param("is_private") int is_private,
            @Param("coin") int coin);

    /**
     * Upload overload: the MediaImage goes into the image bundle under "thumb", with
     * "thumb_catalog" set to "image/personal", while is_private and coin go into the form
     * parameters. A null image leaves the bundle present but empty. The deprecated overload above
     * sends thumb and thumb_s as plain strings instead, so it carries no image bundle.
     */
    @POST("/photo/postPhoto")
    Http postPhoto(@ImageParam(param = "thumb", ucCatalog = "image/personal") MediaImage mediaImage,
                   @Param("is_private") int isPrivate,
                   @Param("coin") int coin);

    /**
     * 删除图片
     */
    @POST("/photo/deletePhoto")
    Http deletePhoto(@Param("photo_id") int photo_id);

    /**
     * 获取用户图片
     */
    @POST("/photo/myPhoto")
    Http myPhoto();

    /**
     * 获取小编首页的图片
     */
    @POST("/photo/getHomePhoto")
    Http getHomePhoto(@Param("anchor_id") int uid, @Param("page") int page, @Param("limit") int pageOffset);

    /**
     * 主播公开图片
     */
    @POST("/photo/setPublic")
    Http setPublic(@Param("photo_id") int photo_id);

    /**
     * 主播 私密图片
     */
    @POST("/photo/setPrivate")
    Http setPrivate(@Param("photo_id") int photo_id, @Param("coin") int coin);

    /**
     * 获取主播图片开放权限
     */
    @POST("/photo/getFee")
    Http getPhotoFee();

    /**
     * 购买图片
     */
    @POST("/photo/buyPhoto")
    Http buyPhoto(@Param("photo_id") int photo_id);

    /**
     * 获取首页图片列表
     */
    @POST("/photo/getPhotoList")
    Http getPhotoList(@Param("page") int page);

    /**
     * 获取热门图片列表
     */
    @POST("/photo/getHotPhotoList")
    Http getHotPhotoList(@Param("page") int page);

    /**
     * 获取关注的图片列表
     */
    @POST("/photo/getFollowPhotoList")
    Http getFollowPhotoList(@Param("page") int page);

    /**
     * 增加图片浏览量
     */
    @POST("/photo/addView")
    Http addView(
            @Param("photo_id") int photo_id
    );


    /********************************************  视频 ********************************************************/

    /**
     * 上传视频
     */
    @POST("/video/postVideo")
    @Deprecated
    Http postVideo(
            @Param("title") String title,
            @Param("thumb") String thumb,
            @Param("thumb_s") String thumbS,
            @Param("href") String href,
            @Param("is_private") int is_private,
            @Param("coin") int coin
    );

    /**
     * Video counterpart of the photo upload: the MediaVideo is stored under "href", with
     * "href_catalog" set to "video/personal". title is left out of the parameters when null, while
     * is_private and coin, being int, are always sent. The deprecated overload above passes thumb,
     * thumb_s and href as strings and creates no video bundle.
     */
    @POST("/video/postVideo")
    Http postVideo(
            @Param("title") String title,
            @VideoParam(param = "href", ucCatalog = "video/personal") MediaVideo mediaVideo,
            @Param("is_private") int is_private,
            @Param("coin") int coin
    );

    /**
     * 删除视频
     */
    @POST("/video/deleteVideo")
    Http deleteVideo(@Param("video_id") int video_id);

    /**
     * 获取我的视频
     */
    @POST("/video/myVideo")
    Http getMyVideo();

    /**
     * 获取小编首页的视频
     */
    @POST("/video/getHomeVideo")
    Http getHomeVideo(@Param("anchor_id") int uid, @Param("page") int page, @Param("limit") int pageOffset);

    /**
     * 获取视频费率列表
     */
    @POST("/video/getFee")
    Http getVideoFee();

    /**
     * page is sent as its decimal string, for example page 2 as "2", which also makes each page a
     * separate cache key. Like the other paged lists, it can feed into(SwipeRefreshLoadHelper,
     * adapter, clazz), which parses the JSON into a list and either replaces or appends depending
     * on the helper's refreshing state.
     */
    @POST("/video/getFollowVideoList")
    Http getFollowVideoList(@Param("page") int page);

    /**
     * 购买视频
     */
    @POST("/video/buyVideo")
    Http buyVideo(@Param("video_id") int video_id);

    /**
     * 获取首页视频列表
     */
    @POST("/video/getVideoList")
    Http getVideoList(@Param("page") int page);


    /**
     * 获取热门视频列表
     */
    @POST("/video/getHotVideoList")
    Http getHotVideoList(@Param("page") int page);

    /**
     * 增加视频点击量
     */
    @POST("/video/addView")
    Http addVideoView(@Param("video_id") int video_id);

}
