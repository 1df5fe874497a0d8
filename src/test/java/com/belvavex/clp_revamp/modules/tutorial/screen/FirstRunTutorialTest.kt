package com.belvavex.clp_revamp.modules.tutorial.screen

import androidx.viewpager2.widget.ViewPager2
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 3: on first launch the tutorial shows its slides; the language toggle shows the Chinese slides; the
 * begin button stores TutorialKey and the app goes on.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunTutorialTest {
    @Test
    fun tutorialShowsSlidesInChosenLanguageThenGoesOn() = AppRun.start(tutorialDone = false).use { run ->
        run.await<TutorialScreen>()
        val pager = run.view<ViewPager2>(R.id.viewPager)
        run.until("the slides") { (pager.adapter?.itemCount ?: 0) > 0 }
        run.until("the English slide") { "Your bills in one place" in run.texts() }
        run.tap("中文")
        run.idle()
        assertEquals(3, pager.adapter?.itemCount)
        run.until("the Chinese slide") { "一站式賬單" in run.texts() }
        assertTrue(run.texts().contains("English"))
        run.tap("Skip")
        run.until("the screen after the tutorial") { run.screen().let { it != null && it !is TutorialScreen && it.isResumed } }
        assertEquals(true, run.keychain.getPreference("TutorialKey"))
    }
}
