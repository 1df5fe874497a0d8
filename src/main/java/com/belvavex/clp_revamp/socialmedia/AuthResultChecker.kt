package com.belvavex.clp_revamp.socialmedia

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

// Passes a successful auth response through, throws on an error code
object AuthResultChecker: (SendAuth.Resp) -> SendAuth.Resp {

    override fun invoke(resp: SendAuth.Resp): SendAuth.Resp {
        // Every code other than ERR_OK throws, so callers only ever get successful responses.
        if(resp.errCode != BaseResp.ErrCode.ERR_OK) {
            throw WeChatError.BaseError(resp.errCode, resp.errStr)
        }
        return resp
    }
}
