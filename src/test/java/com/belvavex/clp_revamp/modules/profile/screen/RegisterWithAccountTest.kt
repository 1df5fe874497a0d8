package com.belvavex.clp_revamp.modules.profile.screen

import android.view.View
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.skydoves.powerspinner.PowerSpinnerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 20: register with an electricity account number - the account and name are checked, the account's
 * verification method (passport) offered, and after the captcha the ID check opens the customer-info step.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterWithAccountTest {
    @Test
    fun accountAndIdCheckedThenCustomerInfo() = AppRun.start().use { run ->
        run.go(MainRoute.RegisterAccountVerify())
        run.await<RegisterAccountVerifyScreen>()
        run.type(R.id.etAccountNumber, "30000000071")
        run.type(R.id.etRegisterCustomer, "Lee Ka Yan")
        run.click(R.id.btnNext)
        val methods = run.view<PowerSpinnerView>(R.id.spinner9)
        run.until("verification methods") { methods.visibility == View.VISIBLE }
        methods.selectItemByIndex(0)
        run.type(R.id.etHongKongID, "M2345678")
        run.click(R.id.btnNext)
        run.await<RegisterCustomerInfoScreen>()
        Unit
    }
}
