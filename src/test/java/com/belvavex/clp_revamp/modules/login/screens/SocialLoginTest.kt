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
    @Test
    fun boundWeChatAccountSignsIn() = AppRun.start().use { run ->
        synchronized(run.server.store) { run.server.store.profileBy("taiman")!!.list("social") += obj("provider" to "wechat", "sourceId" to "wx-taiman") }
        run.openFromHeader()
        run.await<LoginAndRegisterLandingScreen>()
        run.tap("Log in with social accounts")
        run.await<SocialLoginScreen>()
        run.tap("WeChat")
        assertTrue(run.awaitOutside().dataString!!.contains("com.tencent.mm"))
        // WeChat's reply, as its SDK hands it to the app's handler after the user approved the sign-in
        val weChat = GlobalContext.get().get<WeChatAuthHandler>()
        weChat.onResp(SendAuth.Resp().apply { code = "wx-taiman"; state = weChat.state; errCode = 0 })
        run.idle()
        run.until("signed in") { synchronized(run.server.store) { run.server.store.sessions.values.any { it.uid == "ciam-0001" } } }
        run.until("Home or BiometricConfirm") { run.screen().let { (it is HomeTabScreen || it is BiometricConfirmScreen) && it.isResumed } }
    }
}
