package com.belvavex.clp_revamp.modules.common.utils

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import app.token.TokenService
import app.api.UserInfoService2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 6: the SSO link (clphk://ssologin, its data sealed with the app's keys) signs the running app in; a signed-in user keeps the session. */
@RunWith(RobolectricTestRunner::class)
class SsoLoginLinkTest {
    @Test
    fun ssoLinkHandsItsSessionToTheApp() = AppRun.start().use { run ->
        run.await<HomeScreen>()
        val tokens = synchronized(run.server.store) { run.server.store.issueTokens(run.server.store.profileBy("taiman")!!) }
        run.returnWith(ssoLink(tokens, "300000000011"))
        // the link's session is the app's: its tokens are the ones the app sends
        val session = GlobalContext.get().get<TokenService>()
        run.until("the link's tokens taken") { session.refreshToken == tokens["refresh_token"].toString() }
        assertEquals(tokens["access_token"].toString(), session.accessToken)
        // signed in (the profile loaded): Home's header opens the user's profile
        run.until("signed in") { GlobalContext.get().get<UserInfoService2>().isLoggedIn() }
        run.await<HomeScreen>()
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.until("the user's name") { "CHAN TAI MAN" in run.texts() }
    }

    @Test
    fun signedInUserKeepsTheSession() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        val session = GlobalContext.get().get<TokenService>()
        val own = session.refreshToken
        // another account's session comes in by the SSO link while the user is signed in
        val tokens = synchronized(run.server.store) { run.server.store.issueTokens(run.server.store.profileBy("harbourbakery")!!) }
        run.returnWith(ssoLink(tokens, "300000000045"))
        run.until("the link taken") { DeepLinkUtils.loadedDeeplink == null }
        // the user stays signed in as before, on Home
        assertEquals(own, session.refreshToken)
        run.await<HomeScreen>()
        Unit
    }
}

/** The SSO link carrying the session [tokens] of account [caNo], sealed with the app's keys. */
private fun ssoLink(tokens: Map<String, Any?>, caNo: String): Intent {
    val json = JSONObject().put("accessToken", tokens["access_token"].toString()).put("refreshToken", tokens["refresh_token"].toString()).put("CANo", caNo).toString()
    val sealed = GlobalContext.get().get<ClpCommonInteractor>().encrypt("123456789", "1234567", json)
    val data = Base64.encodeToString(sealed.toByteArray(), Base64.NO_WRAP)
    return Intent(Intent.ACTION_VIEW, Uri.parse("clphk://ssologin?data=" + Uri.encode(data)))
}
