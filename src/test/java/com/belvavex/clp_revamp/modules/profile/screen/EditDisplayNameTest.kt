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

/** Job 70: edit personal details from Profile > Personal information: an emptied display name can't be sent; a new one is kept by the backend and the app goes back. */
@RunWith(RobolectricTestRunner::class)
class EditDisplayNameTest {
    @Test
    fun updatesTheDisplayName() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("Personal information")
        run.await<PersonalInformationScreen>()
        run.tap("Edit display name", "Change")
        run.await<EditDisplayNameScreen>()
        run.type(R.id.nicknameEt, "")
        assertFalse(run.view<Button>(R.id.updateBtn).isEnabled)
        run.type(R.id.nicknameEt, "Big Man")
        run.tap("Update")
        run.await<PersonalInformationScreen>()
        assertEquals("Big Man", run.server.store.profileBy("taiman")!!["nickName"])
    }

    /** A user without a mobile number adds one: the code goes to the new number and the verified number is kept. */
    @Test
    fun addsAMobileNumber() = AppRun.start(signedInAs = "taiman").use { run ->
        val user = synchronized(run.server.store) { run.server.store.profileBy("taiman")!!.also { it["phone"] = "" } }
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("Personal information")
        run.await<PersonalInformationScreen>()
        run.tap("Mobile", "Change")
        run.await<EditMobileOrEmailScreen>()
        run.type(R.id.mobileEt, "61234567")
        run.tap("Send OTP")
        run.await<EditOtpVerifyScreen>()
        val otp = run.server.otpFor("85261234567") ?: throw AssertionError("no OTP issued")
        run.type(R.id.otpInputEd, otp)
        run.tap("Verify")
        run.until("the number kept") { synchronized(run.server.store) { user["phone"] == "85261234567" } }
    }
}
