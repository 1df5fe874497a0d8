package com.belvavex.clp_revamp.modules.melvenor.screen

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 67: Profile's Rewards header opens the eco feed, which lists the content service's current deals (expired ones left out). */
@RunWith(RobolectricTestRunner::class)
class EcoFeedTest {
    @Test
    fun rewardsOpenTheEcoFeed() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.tap("Rewards")
        run.await<MelveNorScreen>()
        run.until("the deals") { "Double eco points" in run.texts() }
        assertFalse(run.texts().toString(), "Expired offer" in run.texts())
    }

    /** The feed's list filtered by category, opened by the earn-points card's "See all". */
    @Test
    fun filterShowsTheTappedCategories() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.tap("Rewards")
        run.await<MelveNorScreen>()
        run.tap("Cool smarter this summer", "See all")
        run.await<MelveNorListScreen>()
        run.until("the posts") { "Energy audit for shops" in run.texts() }
        run.tap("tips")
        run.until("the tips alone") { "Energy audit for shops" !in run.texts() }
        // two quick taps on "business": the second falls in the app's click window and is dropped
        val business = run.showing("business").parent as View
        val xy = IntArray(2).also(business::getLocationInWindow)
        repeat(2) {
            val t = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                business.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[0] + business.width / 2f, xy[1] + business.height / 2f, 0))
        }
        run.idle(600)
        assertTrue("business shown selected", business.isSelected)
        assertTrue(run.texts().toString(), "Energy audit for shops" in run.texts())
    }
}
