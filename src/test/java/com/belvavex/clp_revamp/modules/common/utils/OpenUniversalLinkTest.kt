package com.belvavex.clp_revamp.modules.common.utils

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.SplashActivity
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: a universal link opened in SplashActivity becomes the app's deep link, which MainActivity's Home follows (signed out: to log in). */
@RunWith(RobolectricTestRunner::class)
class OpenUniversalLinkTest {
    @Test
    fun universalLinkOpensItsScreen() = AppRun.start().use { run ->
        run.await<HomeScreen>()
        // the link comes in: the app's MainActivity pauses, SplashActivity starts with the link
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(run.activity)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.utility.example/profile/index"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).create().get()
        val forwarded = shadowOf(splash).nextStartedActivity
        assertEquals("clphk://external.deeplink?section=profile", forwarded.dataString)
        assertTrue(splash.isFinishing)
        // the forwarded link opens MainActivity, whose Home loads it
        val main = Robolectric.buildActivity(MainActivity::class.java, forwarded.setClass(splash, MainActivity::class.java)).setup().get()
        run.until("the linked screen") { main.supportFragmentManager.fragments.lastOrNull { it.view != null && it.isResumed } is LoginAndRegisterLandingScreen }
    }
}
