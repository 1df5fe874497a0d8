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

/** Home's header button: Profile when signed in, else the log-in landing. The splash advert is closed when it shows. */
fun AppRun.openFromHeader() {
    until("Home") { screen().let { it != null && (it is HomeScreen || isAdvert(it)) && it.isResumed } }
    closeAdvert()
    click(R.id.headerButton)
    until("the header's screen") { screen().let { it != null && it !is HomeScreen && it.isResumed } }
    closeAdvert()
}

private fun isAdvert(screen: Fragment?) = screen?.javaClass?.simpleName == "AdvertisingScreen"

private fun AppRun.closeAdvert() {
    if (!isAdvert(screen())) return
    click(R.id.closeButton)
    until("the advert closed") { screen().let { it != null && !isAdvert(it) && it.isResumed } }
}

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

/**
 * Taps the view showing [text] (its text or content description) in the top screen, through the
 * clickable view that holds it; lists are scrolled down until it shows.
 */
fun AppRun.tap(text: String) {
    var hit: View? = null
    until("a view showing $text") {
        hit = screen()?.view?.let { find(it, text) }
        if (hit == null) screen()?.view?.let(::scrollLists)
        hit != null
    }
    hit!!.performClick()
    idle()
}

/** Waits for the view showing [text] in the top screen (lists scrolled down until it shows) and returns it. */
fun AppRun.showing(text: String): View {
    var hit: View? = null
    until("a view showing $text") {
        hit = screen()?.view?.let { find(it, text, clickable = false) }
        if (hit == null) screen()?.view?.let(::scrollLists)
        hit != null
    }
    return hit!!
}

/** Taps the view showing [text] in the row (the nearest group) that shows [row], e.g. a row's "Change". */
fun AppRun.tap(row: String, text: String) {
    var hit: View? = null
    until("$text in the row $row") {
        var group = screen()?.view?.let { find(it, row, clickable = false) }
        while (hit == null && group != null) {
            hit = find(group, text)
            group = group.parent as? View
        }
        if (hit == null) screen()?.view?.let(::scrollLists)
        hit != null
    }
    hit!!.performClick()
    idle()
}

private fun find(v: View, text: String, clickable: Boolean = true): View? {
    if (v.isShown && ((v as? TextView)?.text?.toString() == text || v.contentDescription?.toString() == text)) {
        var c: View? = v
        while (clickable && c != null && !c.hasOnClickListeners()) c = c.parent as? View
        if (c != null) return c
    }
    return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text, clickable) } }
}

private fun scrollLists(v: View) {
    if (v is RecyclerView) v.scrollBy(0, v.height / 2)
    (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { scrollLists(g.getChildAt(it)) } }
}

/** A finger on [view] and off again: the press and the click go through Android's touch handling. */
fun AppRun.touch(view: View) {
    val xy = IntArray(2).also(view::getLocationInWindow)
    val x = xy[0] + view.width / 2f
    val y = xy[1] + view.height / 2f
    val root = activity.window.decorView
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    // held past the tap timeout, so the view shows pressed
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}
