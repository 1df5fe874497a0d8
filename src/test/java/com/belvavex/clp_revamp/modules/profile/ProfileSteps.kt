package com.belvavex.clp_revamp.modules.profile

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeScreen
import com.skydoves.powerspinner.PowerSpinnerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The steps of the profile and log-in job tests, as a user takes them on the app's own views.


/**
 * A new user registers with a mobile number from the log-in landing: the form, the captcha, then the code
 * sent to the number; the app then welcomes the new profile.
 */
fun AppRun.registerWithMobile(name: String, mobile: String) {
    openFromHeader()
    val landing = await<LoginAndRegisterLandingScreen>()
    tap("Register")
    landing.binding.registerLayout.mobileNumberBtn.performClick()
    val form = await<SetUpProfileScreen>()
    until("title options") { form.titleSpinnerItems.isNotEmpty() }
    view<PowerSpinnerView>(R.id.spinnerField).selectItemByIndex(0)
    type(R.id.hkIdEt, name)
    type(R.id.mobileNumberEt, mobile)
    click(R.id.continueBtn)
    await<OtpVerifyScreen>()
    type(R.id.otpInputEd, server.otpFor(mobile) ?: throw AssertionError("no OTP issued"))
    click(R.id.verifyBtn)
    await<WelcomeScreen>()
}

