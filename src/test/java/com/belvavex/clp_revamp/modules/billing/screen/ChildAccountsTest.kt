package com.belvavex.clp_revamp.modules.billing.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 41: a group bill's child accounts are listed under it. */
@RunWith(RobolectricTestRunner::class)
class ChildAccountsTest {
    @Test
    fun groupBillListsItsChildAccounts() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.ViewChildAccount("300000000045"))
        val screen = run.await<ViewChildAccountScreen>()
        val children = run.server.store.account("300000000045")!!["children"] as List<*>
        run.until("the ${children.size} child accounts listed") { screen.adapter?.itemCount == children.size }
    }
}
