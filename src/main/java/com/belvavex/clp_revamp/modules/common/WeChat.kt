/*
 * Store links for the WeChat app and the template URL for its OAuth token exchange.
 */
package com.belvavex.clp_revamp.modules.common

object WeChat {
    const val tencentLink: String = "market://details?id=com.tencent.mm&hl=zh-HK"

    /**
     * The braced placeholders must be replaced with real values before this URL is requested.
     */
    const val accessTokenLink: String = ("https://api.weixin.qq.com/sns/oauth2/access_token"
            + "?appid={app_id}"
            + "&secret={app_secret}"
            + "&code={code}"
            + "&grant_type=authorization_code")

    const val googleTencentLink: String =
        "https://play.google.com/store/apps/details?id=com.tencent.mm&hl=en"
}
