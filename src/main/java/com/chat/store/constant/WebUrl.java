/*
 * Fixed web addresses for the agreement, privacy, billing, ranking, VIP and recharge pages, plus a
 * chat callback endpoint. Each one carries a Chinese note on its use.
 */
package com.chat.store.constant;

public interface WebUrl {

    String AGREEMENT = "http://www.app.example/agreement.php"; // 注册协议
    String PRIVACY = "http://www.app.example/privacy.php"; // 隐私协议

    String ANCHOR_BILL = "http://api.app.example/api/web/income/index"; // 主播账单

    String RANKING = "http://www.app.example/app/ranking"; // 收益排名

    String UCLOUD_CALL_BACK_URL = "http://api.app.example/api/v2/callback.im"; // ucloud用户 单聊回调 单直播回调

    String VIP_SERVER = "http://www.app.example/html/vip_server.html"; // vip服务
    String VIP_TERMS = "http://www.app.example/html/vip_terms.html"; // vip条款

    String RECHARGE = "http://www.app.example/recharge/"; // 充值页
}
