package com.belvavex.clp_revamp.modules.alravo.screens

import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySummaryScreen
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewScreen
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import com.belvavex.clp_revamp.openFromDiscover
import com.skydoves.powerspinner.PowerSpinnerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 58: Discover's Home move, from the landing's button through the account moved out of (date,
 * refund, final bill), the new address (date, preferences, the offered auto-pay) to
 * the submitted home move: the old account's move-out and the new premises' move-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMoveTest {
    @Test
    fun homeMoveIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("Home move")
        run.await<AlraVoScreen>()
        run.clickText("Next")
        run.await<AlraVoOutScreen>()
        run.until("the accounts") { run.view<RadioGroup>(R.id.alraVoOutAddressGroup).childCount > 0 }
        run.view<RadioGroup>(R.id.alraVoOutAddressGroup).getChildAt(0).performClick()
        run.click(R.id.alraVoOutConfirm)
        run.await<TurnOffDateScreen>()
        run.until("the earliest date") { run.view<Button>(R.id.turnOnDateMainBtn).isEnabled }
        run.click(R.id.turnOnDateMainBtn)
        run.await<RefundNewScreen>()
        run.clickText("Next")
        run.await<BillReceiveNewScreen>()
        run.clickText("Next")

        // taiman's email and mobile are verified: the new address follows at once
        val address = run.await<SelectAddressSuperScreen>()
        run.type(R.id.selectAddressSearch, "sunny")
        run.until("the buildings found") { address.binding.addressGroup.childCount > 0 }
        address.binding.addressGroup.getChildAt(0).performClick()
        run.until("the flats") { address.binding.unitGroup.childCount > 1 }
        address.binding.unitGroup.getChildAt(1).performClick()
        run.click(R.id.selectAddressNext)
        val date = run.await<TurnOnDateScreen>()
        run.until("the premise dates") { date.defaultDateMillis > 0 }
        run.click(R.id.turnOnDateMainBtn)
        run.await<SetPreferencesScreen>()
        run.click(R.id.setPreferencesNext)
        // the old account pays by bank: the app offers to move the auto-pay to the new one
        run.until("the auto-pay offer") { "1.Transfer the outstanding amount to your existing account." in run.texts() }
        run.view<View>(R.id.positiveView).performClick()
        run.await<AutoPaySetupScreen>()
        run.type(R.id.autoPayContactNameEt, "CHAN TAI MAN")
        run.type(R.id.autoPayMobileEt, "91234567")
        run.view<PowerSpinnerView>(R.id.autoPayBankSpinner).selectItemByIndex(0)
        run.type(R.id.autoPayBranchEt, "123")
        run.type(R.id.autoPayBankAccountEt, "123456789")
        run.type(R.id.autoPayStatementNameEt, "CHAN TAI MAN")
        run.type(R.id.autoPayIdNumberEt, "A1234563")
        run.click(R.id.autoPayNextBtn)
        run.await<AutoPaySummaryScreen>()
        run.click(R.id.autoPaySummaryAgreeCb)
        run.click(R.id.autoPaySummarySubmitBtn)

        run.await<MoveOutMoveInSummaryScreen>()
        run.click(R.id.homeMoveSubmit)
        run.await<AppPendingScreen>()
        val apps = run.server.store.applications
        assertEquals("Pending", apps.single { it.s("kind") == "moveOut" && it.s("ca") == "300000000011" }.s("status"))
        assertEquals(1, apps.count { it.s("kind") == "moveIn" && it.s("premiseNo") == "P1002" })
    }
}
