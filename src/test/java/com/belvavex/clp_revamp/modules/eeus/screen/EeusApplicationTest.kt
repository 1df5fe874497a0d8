package com.belvavex.clp_revamp.modules.eeus.screen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import backend.list
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import com.skydoves.powerspinner.PowerSpinnerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Job 59: Discover's equipment upgrade application, from the landing's account check to the
 * submitted application: a document picked, a product added, the contact given, the detail
 * reviewed and submitted; the rebate service records it and the submitted page opens.
 */
@RunWith(RobolectricTestRunner::class)
class EeusApplicationTest {
    @Test
    fun applicationIsSubmitted() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openFromDiscover("Equipment upgrade application")
        run.await<EeusLandingScreen>()
        run.checkEeusAccount()
        run.pick(run.view(R.id.typeSpinner), "Mobile number")
        run.type(R.id.inputTypeAddressEt, "61234567")
        run.idle(600)
        run.click(R.id.btnSubmit)
        run.await<EeusAppScreen>()

        run.pick(run.view(R.id.spinnerFirst), run.activity.resources.getStringArray(R.array.nature_service)[0])
        run.pick(run.view(R.id.spinnerSecond), "Yes")
        run.pick(run.view(R.id.spinnerThird), run.activity.getString(R.string.sme_owner))
        // a supporting document picked in the file chooser
        run.click(R.id.button)
        run.tap("Browse files")
        val picker = shadowOf(run.activity).nextStartedActivityForResult
        val file = File(run.activity.cacheDir, "invoice.pdf").apply { writeText("%PDF-1.4 invoice") }
        val uri = FileProvider.getUriForFile(run.activity, "com.belvavex.clp_revamp.fileprovider", file)
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        run.showing("invoice.pdf")

        // a product: the old air conditioner, found by brand and model
        run.tap("Add product")
        run.await<AddProductsScreen>()
        run.pick(run.view(R.id.equipmentTypeSpinner), "Air-conditioning equipment")
        run.pick(run.view(R.id.typeofEquipmentPSV), "Air conditioner")
        run.clickText("Retrofit")
        val old = run.view<AddProductsView>(R.id.oldEquipment)
        run.pick(old.binding.brandSpinner, "COOLAIR")
        run.pick(old.binding.modelSpinner, "CA-12X")
        old.binding.retroDetailQuantity.textField.setText("2")
        old.binding.unitPrice.textField.setText("4500")
        run.view<CLPTextInput>(R.id.invoiceOrReceiptNumber).textField.setText("INV-778")
        run.idle(600)
        run.tap("Next")
        run.await<EeusAppScreen>()

        // the contact: a mistyped email shows its message until mended
        run.type(R.id.contactNameEt, "LEE MEI")
        run.type(R.id.contactMobileEt, "91234567")
        run.type(R.id.contactEmailEt, "shop@")
        val emailError = run.view<TextView>(R.id.thirdMessage)
        assertEquals(true to "Please enter a valid email address.", emailError.isShown to emailError.text.toString())
        run.type(R.id.contactEmailEt, "shop@mail.example.com")
        assertFalse(emailError.isShown)
        run.type(R.id.contactConfirmEmailEt, "shop@mail.example.com")
        run.pick(run.view(R.id.spinnerView), "English")
        run.click(R.id.cbAgree)
        run.idle(600)
        assertTrue("Next enabled", run.view<View>(R.id.btnNext).isEnabled)
        run.click(R.id.btnNext)
        run.await<EeusViewDetailScreen>()
        run.tap("Submit")
        run.await<EeusSubmitScreen>()
        val sent = run.server.store.applications.single { it.s("kind") == "eeus" }
        assertEquals("300000000045", sent.s("ca"))
        assertEquals(listOf("COOLAIR CA-12X 2"), sent.list("items").map { "${it.s("brand")} ${it.s("model")} ${it.s("purchaseQuantity")}" })
        run.showing(sent.s("ref"))
        Unit
    }

    /** Opens [spinner]'s list and taps the row showing [text]. */
    private fun AppRun.pick(spinner: PowerSpinnerView, text: String) {
        var row: View? = null
        until("$text in the list") {
            if (!spinner.isShowing) spinner.performClick()
            row = find(spinner.getSpinnerRecyclerView(), text)
            row != null
        }
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        row!!.performClick()
        idle()
    }

    private fun find(v: View, text: String): View? =
        if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
}
