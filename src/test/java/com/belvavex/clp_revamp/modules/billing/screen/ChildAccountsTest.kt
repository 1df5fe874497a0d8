package com.belvavex.clp_revamp.modules.billing.screen

import android.view.View
import backend.strs
import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 41: a group bill's child accounts are listed from its page. */
@RunWith(RobolectricTestRunner::class)
class ChildAccountsTest {
    @Test
    fun groupBillListsItsChildAccounts() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openGroupBill("300000000045")
        run.until("the View child accounts row") { "View child accounts" in run.texts() }
        run.clickText("View child accounts")
        val screen = run.await<ViewChildAccountScreen>()
        val children = run.server.store.account("300000000045")!!.strs("children")
        run.until("the ${children.size} child accounts listed") { screen.adapter?.itemCount == children.size }
        val list = screen.binding.footerView as View
        run.until("the child rows drawn") { list.height > 0 }
        assertTrue(run.texts().toString(), children.all { ca -> run.texts().any { ca in it.replace(" ", "") } })
    }
}
