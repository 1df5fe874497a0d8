package com.belvavex.clp_revamp.modules.eeus.screen

import android.widget.TextView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.pick
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 59, the landing: Discover's equipment upgrade application; an empty Submit says what to check. */
@RunWith(RobolectricTestRunner::class)
class EeusLandingTest {
    @Test
    fun emptySubmitSaysWhatToCheck() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openFromDiscover("Equipment upgrade application")
        run.await<EeusLandingScreen>()
        run.tap("Submit")
        run.showing("Please check the account number and the registered English name.")
        Unit
    }

    /** A registered English name with digits in it is not marked as wrong. */
    @Test
    fun nameWithDigitsIsNotMarkedWrong() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openFromDiscover("Equipment upgrade application")
        run.await<EeusLandingScreen>()
        run.type(R.id.registerEnglishNameEt, "HARBOUR BAKERY 2 LIMITED")
        assertFalse(run.view<TextView>(R.id.tvRegisterEnglishNameEtErr).isShown)
    }
}

/**
 * On the landing, the group account, its registered name and the agreement submitted; the account's mobile
 * number picked as the verification method and submitted: the application form follows.
 */
internal fun AppRun.passEeusLanding() {
    type(R.id.accountNumber, "300000000045")
    type(R.id.registerEnglishNameEt, "HARBOUR BAKERY LIMITED")
    tap("Agree")
    tap("Submit")
    pick("Select a verification method", "Mobile number")
    type(R.id.inputTypeAddressEt, "61234567")
    tap("Submit")
    await<EeusAppScreen>()
}
