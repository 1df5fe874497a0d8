package com.belvavex.clp_revamp.modules.login.screens

import app.social.auth.WeChatAuthHandler
import backend.list
import backend.obj
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 12: social login - the WeChat account bound to a profile signs that profile in once WeChat returns its code. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {
    /** Home's header -> the landing's social link -> WeChat (its store page here), which answers with [code]. */
    private fun AppRun.loginThroughWeChat(code: String) {
        openFromHeader()
        await<LoginAndRegisterLandingScreen>()
        tap("Log in with social accounts")
        await<SocialLoginScreen>()
        tap("WeChat")
        assertTrue(awaitOutside().dataString!!.contains("com.tencent.mm"))
        // WeChat's reply, as its SDK hands it to the app's handler after the user approved the sign-in
        val weChat = GlobalContext.get().get<WeChatAuthHandler>()
        weChat.onResp(SendAuth.Resp().apply { this.code = code; state = weChat.state; errCode = 0 })
        idle()
    }

    @Test
    fun boundWeChatAccountSignsIn() = AppRun.start().use { run ->
        synchronized(run.server.store) { run.server.store.profileBy("taiman")!!.list("social") += obj("provider" to "wechat", "sourceId" to "wx-taiman") }
        run.loginThroughWeChat("wx-taiman")
        run.until("signed in") { synchronized(run.server.store) { run.server.store.sessions.values.any { it.uid == "ciam-0001" } } }
        run.until("Home or BiometricConfirm") { run.screen().let { (it is HomeTabScreen || it is BiometricConfirmScreen) && it.isResumed } }
    }

    @Test
    fun unboundAccountShowsError() = AppRun.start().use { run ->
        run.loginThroughWeChat("wx-nobody")
        // the app replaces the page with one that shows the error
        run.until("the error page") { run.screen().let { it is SocialLoginScreen && it.isResumed && "We could not connect to your social account." in run.texts() } }
        assertTrue(synchronized(run.server.store) { run.server.store.sessions.isEmpty() })
    }
}
