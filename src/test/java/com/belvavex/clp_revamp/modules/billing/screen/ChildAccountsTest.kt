package com.belvavex.clp_revamp.modules.billing.screen

import backend.s
import backend.strs
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 41: a group bill's child accounts are listed, added and removed from its page. */
@RunWith(RobolectricTestRunner::class)
class ChildAccountsTest {
    @Test
    fun groupBillListsItsChildAccounts() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openGroupBill("300000000045")
        run.tap("View child accounts")
        run.await<ViewChildAccountScreen>()
        val children = run.server.store.account("300000000045")!!.strs("children")
        run.until("the ${children.size} child accounts listed") { children.all { ca -> run.texts().any { ca in it } } }
    }

    /** Adding a free account of the same customer from the group bill's page: the backend puts it under the group. */
    @Test
    fun addsAChildAccount() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openGroupBill("300000000045")
        run.tap("Add child accounts")
        run.await<AddChildAccountScreen>()
        run.typeAccount(0, "300000000079")
        run.type(R.id.contactFormMobileEt, "61234567")
        run.tap("Next")
        run.await<AddChildSubmitScreen>()
        assertEquals(listOf("300000000053", "300000000061", "300000000079"), run.server.store.account("300000000045")!!.strs("children"))
        assertEquals("300000000045", run.server.store.account("300000000079")!!.s("parentCa"))
    }

    /** Removing a child account from the group bill's page: the backend drops it from the group. */
    @Test
    fun removesAChildAccount() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openGroupBill("300000000045")
        run.tap("Remove child account")
        run.await<RemoveChildAccountScreen>()
        run.typeAccount(0, "300000000053")
        run.tap("Next")
        run.await<RemoveChildSubmitScreen>()
        assertEquals(listOf("300000000061"), run.server.store.account("300000000045")!!.strs("children"))
        assertEquals("", run.server.store.account("300000000053")!!.s("parentCa"))
    }
}
