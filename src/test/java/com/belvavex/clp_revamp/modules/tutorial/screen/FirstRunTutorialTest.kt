package com.belvavex.clp_revamp.modules.tutorial.screen

import androidx.viewpager2.widget.ViewPager2
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: on first launch the tutorial shows its slides; the begin button stores TutorialKey and the app goes on. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTutorialTest {
    @Test
    fun tutorialShowsSlidesThenStoresKeyAndGoesOn() = AppRun.start(tutorialDone = false).use { run ->
        run.await<TutorialScreen>()
        run.until("the slides") { (run.view<ViewPager2>(R.id.viewPager).adapter?.itemCount ?: 0) > 0 }
        run.click(R.id.beginButton)
        run.until("the screen after the tutorial") { run.screen().let { it != null && it !is TutorialScreen && it.isResumed } }
        assertEquals(true, run.keychain.getPreference("TutorialKey"))
    }
}
