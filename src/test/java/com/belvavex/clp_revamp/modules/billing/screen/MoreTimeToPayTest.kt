package com.belvavex.clp_revamp.modules.billing.screen

import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 35: asking for more time to pay a bill books the extension and shows it approved. */
@RunWith(RobolectricTestRunner::class)
class MoreTimeToPayTest {
    @Test
    fun submitBooksTheExtension() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.RequestForbillExtension("300000000011", "FLAT A, 12/F", false, ""))
        val screen = run.await<RequestForBillExtensionScreen>()
        run.idle(500)
        screen.binding.submitBtn.performClick()
        run.await<RequestForBillApprovedScreen>()
        run.until("the extension booked") {
            run.server.store.applications.any { it.s("kind") == "billExtension" && it.s("ca") == "300000000011" }
        }
    }
}
