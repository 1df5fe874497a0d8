/*
 * On each invoke, resolves a WeChatAuthHandler by passing its class and the stored parameters
 * function to the object RxUtils.getKoin returns for the callbacks; the qualifier argument is not
 * kept.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.content.ComponentCallbacks
import app.social.auth.WeChatAuthHandler
import u9.a_2
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class WeChatAuthHandlerProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>
) : Lambda<WeChatAuthHandler>(0), Function0<WeChatAuthHandler?> {
    override fun invoke(): WeChatAuthHandler {
        return RxUtils.getKoin(this.callbacks).b.c<WeChatAuthHandler>(
            WeChatAuthHandler::class,
            parameters
        )
    }
}
