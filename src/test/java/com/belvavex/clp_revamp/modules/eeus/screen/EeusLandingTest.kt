package com.belvavex.clp_revamp.modules.eeus.screen

import android.view.View
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromDiscover
import com.skydoves.powerspinner.PowerSpinnerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 59, the landing: Discover's equipment upgrade application; an empty Submit says what to
 * check; a known account and name list the verification methods, the picked one takes and shows
 * its contact row, and the account's mobile number goes on to the application form.
 */
@RunWith(RobolectricTestRunner::class)
class EeusLandingTest {
    @Test
    fun landingChecksTheAccount() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openFromDiscover("Equipment upgrade application")
        run.await<EeusLandingScreen>()
        run.click(R.id.btnSubmit)
        run.until("the message") { "Please check the account number and the registered English name." in run.texts() }

        run.checkEeusAccount()
        val methods = run.view<PowerSpinnerView>(R.id.typeSpinner)
        methods.selectItemByIndex(2)
        run.idle()
        assertEquals("Mobile number", methods.text.toString())
        run.type(R.id.inputTypeAddressEt, "61234567")
        run.idle(600)
        run.click(R.id.btnSubmit)
        run.await<EeusAppScreen>()
        Unit
    }
}

/** On the landing, the group account, its registered name and the agreement submitted: the verification methods follow. */
internal fun AppRun.checkEeusAccount() {
    type(R.id.accountNumber, "300000000045")
    type(R.id.registerEnglishNameEt, "HARBOUR BAKERY LIMITED")
    click(R.id.cbAgree)
    idle(600) // typing takes the user longer than the button's 500 ms click throttle
    click(R.id.btnSubmit)
    until("the verification methods") { view<View>(R.id.typeSpinner).isShown }
}
