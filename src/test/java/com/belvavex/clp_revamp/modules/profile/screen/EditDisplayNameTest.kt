package com.belvavex.clp_revamp.modules.profile.screen

import android.view.View
import android.widget.Button
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.components.OptionItemView
import com.belvavex.clp_revamp.modules.profile.typeInto
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 70: edit personal details from Profile > Personal information: an emptied display name can't be sent; a new one is kept by the backend and the app goes back. */
@RunWith(RobolectricTestRunner::class)
class EditDisplayNameTest {
    @Test
    fun updatesTheDisplayName() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openPersonalInformation()
        run.tap("Edit display name", "Change")
        run.await<EditDisplayNameScreen>()
        run.type(R.id.nicknameEt, "")
        assertFalse(run.view<Button>(R.id.updateBtn).isEnabled)
        run.type(R.id.nicknameEt, "Big Man")
        run.tap("Update")
        run.await<PersonalInformationScreen>()
        assertEquals("Big Man", run.server.store.profileBy("taiman")!!["nickName"])
    }

    /** A user without a mobile number adds one: a 7-digit number is refused with the mobile's own words; the code goes to the new number and the verified number is kept. */
    @Test
    fun addsAMobileNumber() = AppRun.start(signedInAs = "taiman").use { run ->
        val user = synchronized(run.server.store) { run.server.store.profileBy("taiman")!!.also { it["phone"] = "" } }
        run.openPersonalInformation()
        run.tap("Mobile", "Change")
        run.await<EditMobileOrEmailScreen>()
        run.type(R.id.mobileEt, "6123456")
        run.tap("Send OTP")
        run.showing("Please enter a valid mobile number.")
        run.type(R.id.mobileEt, "61234567")
        run.tap("Send OTP")
        run.await<EditOtpVerifyScreen>()
        val otp = run.server.otpFor("85261234567") ?: throw AssertionError("no OTP issued")
        run.type(R.id.otpInputEd, otp)
        run.tap("Verify")
        run.until("the number kept") { synchronized(run.server.store) { user["phone"] == "85261234567" } }
    }

    /** An address without @ is refused with the email's own words. */
    @Test
    fun refusesAnEmailWithoutAt() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openPersonalInformation()
        run.tap("Email", "Change")
        run.await<EditMobileOrEmailScreen>()
        run.type(R.id.emailEt, "tai.man.chan.mailbox.hk")
        run.tap("Send OTP")
        assertTrue(run.showing("Please enter a valid email address.").isShown)
    }

    /** A business user's Mobile and Email rows are shown without a Change. */
    @Test
    fun businessContactRowsOfferNoChange() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openPersonalInformation()
        for (row in listOf("Mobile", "Email")) {
            val item = generateSequence(run.showing(row)) { it.parent as? View }.first { it is OptionItemView } as OptionItemView
            assertFalse("$row offers Change", item.binding.changeLabel.isShown)
        }
    }

    /** The landline page (no way in: entered by its route) saves the number typed to the customer's record. */
    @Test
    fun savesTheLandline() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.EditLandline())
        run.await<EditLandlineScreen>()
        run.typeInto(R.id.textInput, "27654321")
        run.tap("Save")
        run.until("the landline kept") { synchronized(run.server.store) { run.server.store.customer(run.server.store.profileBy("taiman")!!.s("bp"))!!.s("landline") == "27654321" } }
    }
}
