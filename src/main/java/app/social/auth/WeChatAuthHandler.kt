package app.social.auth

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID

/**
 * The WeChat SDK entry: api sends the auth request (with state, which WeChat returns in its reply)
 * and the activities hand WeChat's intents to api with this handler, which passes the request or
 * response on to the screen that started the sign-in.
 */
class WeChatAuthHandler(context: Context) : IWXAPIEventHandler {
    var api: IWXAPI? = WXAPIFactory.createWXAPI(context, null, true)

    val state: String = UUID.randomUUID().toString()

    var screen: IWXAPIEventHandler? = null

    override fun onReq(req: BaseReq) {
        screen?.onReq(req)
    }

    override fun onResp(resp: BaseResp) {
        screen?.onResp(resp)
    }
}
