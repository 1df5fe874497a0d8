package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import backend.list
import backend.obj
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 12: social login - the WeChat account bound to a profile signs that profile in once the provider returns its code. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {
    @Test
    fun boundWeChatAccountSignsIn() = AppRun.start().use { run ->
        synchronized(run.server.store) { run.server.store.profileBy("taiman")!!.list("social") += obj("provider" to "wechat", "sourceId" to "wx-taiman") }
        run.go(MainRoute.SocialLogin())
        val screen = run.await<SocialLoginScreen>()
        // what WeChat's entry activity hands the screen after the user approved the sign-in
        screen.handleLoginResponse(Pair("wechat", "wx-taiman"))
        run.until("signed in") { synchronized(run.server.store) { run.server.store.sessions.values.any { it.uid == "ciam-0001" } } }
        run.until("Home or BiometricConfirm") { run.screen().let { (it is HomeTabScreen || it is BiometricConfirmScreen) && it.isResumed } }
    }

    @Test
    fun unboundAccountShowsBindingError() = AppRun.start().use { run ->
        run.go(MainRoute.LoginLanding())
        run.await<LoginAndRegisterLandingScreen>().binding.landingLayout.userSocialLoginTv.performClick()
        run.idle()
        val first = run.await<SocialLoginScreen>()
        first.handleLoginResponse(Pair("wechat", "wx-nobody"))
        // the app replaces the page with one that shows the "not bound" error
        run.until("the error page") { run.screen().let { it is SocialLoginScreen && it !== first && it.isResumed } }
        assertEquals(View.VISIBLE, (run.screen() as SocialLoginScreen).binding.secondView.let { it as View }.visibility)
        assertTrue(synchronized(run.server.store) { run.server.store.sessions.isEmpty() })
    }
}
