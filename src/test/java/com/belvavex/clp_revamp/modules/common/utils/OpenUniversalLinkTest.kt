package com.belvavex.clp_revamp.modules.common.utils

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.SplashActivity
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: a universal link opened while the app runs becomes the app's deep link, which opens its screen. */
@RunWith(RobolectricTestRunner::class)
class OpenUniversalLinkTest {
    @Test
    fun universalLinkOpensBilling() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        val main = run.activity
        // the link comes in: the app's MainActivity pauses, SplashActivity starts with the link and hands it on
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(run.activity)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.utility.example/billing-and-payment"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).create().get()
        val forwarded = shadowOf(splash).nextStartedActivity
        assertEquals("clphk://external.deeplink?section=mybill", forwarded.dataString)
        assertTrue(splash.isFinishing)
        // the app's MainActivity takes the link (its clphk filter)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(run.activity)
        run.returnWith(forwarded)
        run.await<BillingPaymentScreen>()
        // the running app took the link: no second splash started another MainActivity
        assertSame(main, run.activity)
    }

    @Test
    fun trackedLinkStillOpensItsSection() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        // a campaign link (an SMS's) carries tracking values beside its section: the section still opens
        run.returnWith(Intent(Intent.ACTION_VIEW, Uri.parse("clphk://external.deeplink?section=mybill&utm_source=sms")))
        run.await<BillingPaymentScreen>()
        Unit
    }
}
