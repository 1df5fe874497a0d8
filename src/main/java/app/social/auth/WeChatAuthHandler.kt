package app.social.auth

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID
import social.SocialEventHandler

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
        // the approved sign-in of this request hands its code to the screen's social login
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && resp.state == state)
            (screen as? SocialEventHandler)?.handleLoginResponse(Pair("wechat", resp.code))
        else screen?.onResp(resp)
    }
}
