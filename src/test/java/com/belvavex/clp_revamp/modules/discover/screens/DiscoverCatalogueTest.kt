package com.belvavex.clp_revamp.modules.discover.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Job 24: probe. */
@RunWith(RobolectricTestRunner::class)
class DiscoverCatalogueTest {
    @Test
    fun discover() = AppRun.start(signedInAs = "taiman").use { run ->
        ShadowLog.stream = System.out
        val tabs = run.await<HomeTabScreen>()
        tabs.screenTabBinding.discoverTab.performClick()
        val d = run.await<DiscoverScreen>()
        run.idle(3000)
        println("STATE " + run.state())
        println("TEXTS " + run.texts())
    }

    @Test
    fun myServices() = AppRun.start(signedInAs = "taiman").use { run ->
        ShadowLog.stream = System.out
        val tabs = run.await<HomeTabScreen>()
        tabs.screenTabBinding.servicesTab.performClick()
        val d = run.await<MyServicesScreen>()
        run.idle(3000)
        println("STATE2 " + run.state())
        println("TEXTS2 " + run.texts())
    }
}
