package com.belvavex.clp_revamp.modules.home.screen

import app.api.UserInfoService2
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 5: a signed-in user switches the home tabs; the billing tab shows the billing screen and is stored as selectedTab. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    @Test
    fun billingTabShowsBillingScreen() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tap("Bills")
        run.await<BillingPaymentScreen>()
        assertEquals(1, GlobalContext.get().get<UserInfoService2>().selectedTab)
    }
}
