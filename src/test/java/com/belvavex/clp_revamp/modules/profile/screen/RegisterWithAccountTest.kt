package com.belvavex.clp_revamp.modules.profile.screen

import android.view.View
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.skydoves.powerspinner.PowerSpinnerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 20: register with an electricity account number - account check, ID check after captcha, customer info. */
@RunWith(RobolectricTestRunner::class)
class RegisterWithAccountTest {
    @Test
    fun accountAndIdCheckedThenCustomerInfo() = AppRun.start().use { run ->
        run.go(MainRoute.RegisterAccountVerify())
        run.await<RegisterAccountVerifyScreen>()
        run.type(R.id.etAccountNumber, "30000000071")
        run.type(R.id.etRegisterCustomer, "Lee Ka Yan")
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { it.printStackTrace() }
        val scr = run.screen() as RegisterAccountVerifyScreen
        println("state before: " + scr.registerViewModel.state)
        run.click(R.id.btnNext)
        run.idle(2000)
        println("state after: " + scr.registerViewModel.state + " texts " + run.texts())
        val methods = run.view<PowerSpinnerView>(R.id.spinner9)
        run.until("verification methods") { methods.visibility == View.VISIBLE }
        println("methods: " + run.texts())
        methods.selectItemByIndex(0)
        run.idle()
        run.type(R.id.etHongKongID, "M234")
        run.click(R.id.btnNext)
        run.await<RegisterCustomerInfoScreen>()
        Unit
    }
}
