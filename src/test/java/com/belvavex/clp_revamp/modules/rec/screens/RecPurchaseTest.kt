package com.belvavex.clp_revamp.modules.rec.screens

import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromDiscover
import app.rec.callbacks.spinnerAccountNumber
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.view.View
import androidx.core.widget.NestedScrollView

/** Job 62: Discover's REC purchase form, filled in (account, contact, card, terms read and accepted) and sent from its summary, buys the certificates. */
@RunWith(RobolectricTestRunner::class)
class RecPurchaseTest {
    @Test
    fun formIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("Renewable energy generation")
        val form = run.await<RecPurchaseFormScreen>()
        run.until("the form's content") { form.binding.titleView.text.isNotEmpty() }
        run.until("the accounts") { form.binding.trailingIcon.spinnerAccountNumber.getSpinnerAdapter<Any>().getItemCount() > 0 }
        form.binding.trailingIcon.spinnerAccountNumber.selectItemByIndex(0)
        form.binding.leadingIcon.firstInput.setText("CHAN TAI MAN")
        form.binding.leadingIcon.fourthInput.setText("91234567")
        form.binding.leadingIcon.thirdInput.setText("tm.chan@mail.com")
        form.binding.leadingIcon.secondInput.setText("tm.chan@mail.com")
        form.binding.hintText.firstInput.setText("4111111111111111")
        form.binding.hintText.secondInput.setText("CHAN TAI MAN")
        form.binding.hintText.thirdInput.setText("12/2030")
        // the terms are read to their end before they can be accepted
        run.view<NestedScrollView>(R.id.alert_dialog_scroll1).fullScroll(View.FOCUS_DOWN)
        run.idle()
        run.click(R.id.cbAgree)
        run.click(R.id.btnNext)
        run.await<RecPurchaseFormSummaryScreen>()
        run.click(R.id.btnSubmit)
        run.await<RecPurchaseFormResultScreen>()
        val bought = run.server.store.applications.single { it.s("kind") == "rec" }
        assertEquals(listOf("300000000011", "100"), listOf(bought.s("ca"), bought.s("units")))
    }
}
