package com.belvavex.clp_revamp.modules.billing.screen

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.R
import backend.s
import backend.strs
import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 41: a group bill's child accounts are listed, added and removed from its page. */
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

    /** Adding a free account of the same customer from the group bill's page: the backend puts it under the group. */
    @Test
    fun addsAChildAccount() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openGroupBill("300000000045")
        run.until("the Add child accounts row") { "Add child accounts" in run.texts() }
        run.clickText("Add child accounts")
        val screen = run.await<AddChildAccountScreen>()
        val rows = screen.binding.addAccountView.binding.recyclerView
        run.until("a row to enter the account in") { rows.childCount > 0 }
        rows.getChildAt(0).findViewById<EditText>(R.id.accountInputEt)!!.setText("300000000079")
        run.type(R.id.contactFormMobileEt, "61234567")
        run.clickText("Next")
        run.await<AddChildSubmitScreen>()
        assertEquals(listOf("300000000053", "300000000061", "300000000079"), run.server.store.account("300000000045")!!.strs("children"))
        assertEquals("300000000045", run.server.store.account("300000000079")!!.s("parentCa"))
    }

    /** Removing a child account from the group bill's page: the backend drops it from the group. */
    @Test
    fun removesAChildAccount() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openGroupBill("300000000045")
        run.until("the Remove child account row") { "Remove child account" in run.texts() }
        run.clickText("Remove child account")
        val screen = run.await<RemoveChildAccountScreen>()
        val rows = screen.binding.recyclerView as RecyclerView
        run.until("a row to enter the account in") { rows.childCount > 0 }
        rows.getChildAt(0).findViewById<EditText>(R.id.accountInputEt)!!.setText("300000000053")
        run.idle()
        run.clickText("Next")
        run.await<RemoveChildSubmitScreen>()
        assertEquals(listOf("300000000061"), run.server.store.account("300000000045")!!.strs("children"))
        assertEquals("", run.server.store.account("300000000053")!!.s("parentCa"))
    }
}
