package com.belvavex.clp_revamp.modules.profile.screen

import android.view.View
import android.view.ViewGroup
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.profile.components.AddAccountView
import com.belvavex.clp_revamp.modules.profile.components.AddMobileView
import com.belvavex.clp_revamp.modules.profile.components.AssociatedAccountsCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 51: from Profile's Manage accounts the user adds an account to manage, sees it listed by its number, and gives it a label. */
@RunWith(RobolectricTestRunner::class)
class ManageAccountsTest {
    private fun <T : View> find(cls: Class<T>, v: View?): T? = when {
        cls.isInstance(v) -> cls.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(cls, v.getChildAt(it)) }
        else -> null
    }
    private inline fun <reified T : View> find(v: View?): T? = find(T::class.java, v)

    @Test
    fun addAccountAndLabelIt() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tabs().screenTabBinding.actionButton.performClick()
        run.await<ProfileScreen>()
        run.until("the profile menu") { "Manage accounts" in run.texts() }
        run.clickText("Manage accounts")
        run.await<ManageAccountsScreen>()
        run.until("the add button") { run.screen()?.view?.findViewById<View>(R.id.button) != null }
        run.click(R.id.button)
        run.await<AddAccountScreen>()
        run.until("the form") { find<AddAccountView>(run.screen()?.view) != null }
        val form = find<AddAccountView>(run.screen()?.view)!!
        form.binding.firstInput.textField.setText("30000000071")
        form.binding.submitButton.performClick()
        run.await<ManageAccountsScreen>()
        run.until("the added account listed") { "030000000071" in run.texts() }

        find<AssociatedAccountsCardView>(run.screen()?.view)!!.editButton.performClick()
        run.await<EditAccountLabelScreen>()
        run.until("the label form") { find<AddMobileView>(run.screen()?.view) != null }
        val labelForm = find<AddMobileView>(run.screen()?.view)!!
        // a label the rule refuses: Save is off and the rule's message shows
        labelForm.binding.inputView.textField.setText("Shop #1")
        run.idle()
        assertEquals(false, labelForm.binding.addButton.isEnabled)
        assertTrue(run.texts().toString(), "Invalid label: use 1 to 10 letters or digits." in run.texts())
        labelForm.binding.inputView.textField.setText("Shop")
        run.idle()
        labelForm.binding.addButton.performClick()
        run.until("the new label listed") { run.screen() is ManageAccountsScreen && "Shop" in run.texts() }
        val owner = run.server.store.account("300000000011")!!
        assertEquals("Shop", (owner["secondary"] as List<*>).map { (it as Map<*, *>)["displayName"] }.single())
    }
}
