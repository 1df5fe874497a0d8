package com.belvavex.clp_revamp.modules.home.screen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 23: a signed-in user sees the home dashboard: the greeting with the name and the accounts of
 * My services; the card's "See all" opens the My Services tab.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {
    @Test
    fun dashboardShowsNameAndAccounts() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        assertTrue(run.texts().toString(), "Tai Man" in run.texts())
        run.showing("300000000011")
        run.showing("300000000029")
        // the chatbot button lies below the list, over none of its cards
        val list = run.view<RecyclerView>(R.id.listView_2)
        val chatbot = run.view<View>(R.id.screen_home_image1)
        assertTrue("${list.bottom} > ${chatbot.top}", chatbot.visibility != View.VISIBLE || list.bottom <= chatbot.top)
        assertTrue(run.texts().toString(), "My services" in run.texts() || "See all" in run.texts())
    }

    @Test
    fun seeAllOpensMyServices() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tap("See all")
        run.await<MyServicesScreen>()
        Unit
    }
}
