package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 51: from Profile's Manage accounts the user adds an account to manage, sees it listed by its number, and gives it a label. */
@RunWith(RobolectricTestRunner::class)
class ManageAccountsTest {
    @Test
    fun addAccountAndLabelIt() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("Manage accounts")
        run.await<ManageAccountsScreen>()
        run.tap("Add service account")
        run.await<AddAccountScreen>()
        run.type(R.id.textField, "30000000071")
        run.tap("Next")
        run.await<ManageAccountsScreen>()
        run.tap("030000000071", "Edit")
        run.await<EditAccountLabelScreen>()
        // a label the rule refuses: Save is off and the rule's message shows
        run.type(R.id.textField, "Shop #1")
        run.showing("Invalid label: use 1 to 10 letters or digits.")
        assertFalse(run.showing("Save").isEnabled)
        run.type(R.id.textField, "Shop")
        run.tap("Save")
        run.await<ManageAccountsScreen>()
        run.showing("Shop")
        val owner = run.server.store.account("300000000011")!!
        assertEquals("Shop", (owner["secondary"] as List<*>).map { (it as Map<*, *>)["displayName"] }.single())
    }
}
