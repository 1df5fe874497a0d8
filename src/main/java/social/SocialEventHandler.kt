package social

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/** A screen that signs in with a social account: WeChat's SDK events plus the login response. */
interface SocialEventHandler : IWXAPIEventHandler {
    fun handleLoginResponse(response: Pair<String, String>)
}
