package com.belvavex.clp_revamp.modules.applicationStatus.screen

import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 68: applying shows the submitted message; the detail's message leads on to the (empty)
 * application list. No control of the app opens these screens (README), so the test opens them
 * by their routes.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationStatusTest {
    @Test
    fun applyThenDetailLeadsToTheList() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.ApplyApplicationStatus())
        run.await<ApplicationApplyScreen>()
        run.tap("Submit")
        run.tap("Go To Main Menu")
        run.go(MainRoute.DetailApplicationStatus())
        run.await<ApplicationDetailScreen>()
        run.click(R.id.iconImage)
        run.tap("Go To Application List")
        run.await<ApplicationListScreen>()
        assertEquals(0, run.view<RecyclerView>(R.id.listView_2).adapter!!.itemCount)
    }
}
