package com.belvavex.clp_revamp.modules.profile.screen

import android.widget.Button
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 70: edit personal details from Profile > Personal information. */
@RunWith(RobolectricTestRunner::class)
class EditDisplayNameTest {
    private fun AppRun.personalInformation() {
        openFromHeader()
        await<ProfileScreen>()
        tap("ProfileEditListPersonalInformation")
        await<PersonalInformationScreen>()
    }

    /** The display name: an emptied name can't be sent; a new one is kept by the backend and the app goes back. */
    @Test
    fun updatesTheDisplayName() = AppRun.start(signedInAs = "taiman").use { run ->
        run.personalInformation()
        run.tap("Edit display name", "Change")
        run.await<EditDisplayNameScreen>()
        run.type(R.id.nicknameEt, "")
        assertFalse(run.view<Button>(R.id.updateBtn).isEnabled)
        run.type(R.id.nicknameEt, "Big Man")
        run.click(R.id.updateBtn)
        run.await<PersonalInformationScreen>()
        assertEquals("Big Man", run.server.store.profileBy("taiman")!!["nickName"])
    }

    /** A user without a mobile number adds one: the code goes to the new number and the verified number is kept. */
    @Test
    fun addsAMobileNumber() = AppRun.start(signedInAs = "taiman").use { run ->
        val user = synchronized(run.server.store) { run.server.store.profileBy("taiman")!!.also { it["phone"] = "" } }
        run.personalInformation()
        run.tap("Mobile", "Change")
        run.await<EditMobileOrEmailScreen>()
        run.type(R.id.mobileEt, "61234567")
        run.click(R.id.sendOtpBtn)
        run.await<EditOtpVerifyScreen>()
        val otp = run.server.otpFor("85261234567") ?: throw AssertionError("no OTP issued")
        run.type(R.id.otpInputEd, otp)
        run.click(R.id.verifyBtn)
        run.until("the number kept") { synchronized(run.server.store) { user["phone"] == "85261234567" } }
    }
}
