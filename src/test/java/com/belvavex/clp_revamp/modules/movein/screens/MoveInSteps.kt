package com.belvavex.clp_revamp.modules.movein.screens

import android.os.SystemClock
import android.view.MotionEvent
import backend.Obj
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import com.haibin.calendarview.CalendarView
import java.util.Calendar

/** Signed in, the user opens Discover's Move in. */
internal fun AppRun.openMoveIn(): MoveInLandingScreen {
    openFromDiscover("Move in")
    return await()
}

/** From the identity step to the turn-on date: moving in oneself, the first building found for "sunny" and its flat 12/F A. */
internal fun AppRun.moveInToTurnOnDate(): TurnOnDateScreen {
    await<SelectCustomerIdentityScreen>()
    tap("I am moving in myself")
    tap("Next")
    await<SelectAddressSuperScreen>()
    type(R.id.selectAddressSearch, "sunny")
    tap("SUNNY GARDEN BLOCK 1, 8 SUNNY ROAD, SHA TIN")
    tap("12/F A")
    tap("Next")
    val date = await<TurnOnDateScreen>()
    until("the premise dates") { date.defaultDateMillis > 0 }
    return date
}

/** From the turn-on date (its first day) through the preferences ([email] for e-bills), [onSummary] and the summary's Submit; returns the backend's record. */
internal fun AppRun.submitMoveIn(email: String, onSummary: AppRun.() -> Unit = {}): Obj {
    tap("Next")
    await<SetPreferencesScreen>()
    type(R.id.setPreferencesEmail, email)
    tap("Next")
    await<MoveInSummaryScreen>()
    onSummary()
    tap("Submit")
    await<AppPendingScreen>()
    return server.store.applications.single { it.s("kind") == "moveIn" }
}

/** The summary's profile details Edit: the contact page takes [email] and [mobile], the code sent to [email] is entered, and the summary shows again. */
internal fun AppRun.changeContact(email: String, mobile: String) {
    tap("Profile details", "Edit")
    await<InputEmailAndMobileScreen>()
    showing("Email address")
    showing("Mobile number")
    type(R.id.tertiaryField, email)
    type(R.id.actionControl, mobile)
    tap("Submit")
    await<OtpVerifyScreen>()
    type(R.id.otpInputEd, server.otpFor(email) ?: throw AssertionError("no OTP issued"))
    tap("Verify")
    await<MoveInSummaryScreen>()
}

/** The turn-on date's calendar, opened by the page's Open calendar. */
internal fun AppRun.openCalendar(): CalendarDialogView {
    tap("Open calendar")
    return await()
}

/**
 * A finger on the cell of [day] in the month the calendar shows (six weeks from the Sunday before
 * the 1st), once the month is shown with a size and the cell lies within the dialog's window.
 */
internal fun AppRun.tapDay(calendar: CalendarView, day: Calendar) {
    val grid = calendar.b.getChildAt(0)
    val first = Calendar.getInstance().apply { clear(); set(calendar.curYear, calendar.curMonth - 1, 1) }
    first.add(Calendar.DAY_OF_MONTH, 1 - first.get(Calendar.DAY_OF_WEEK))
    val target = Calendar.getInstance().apply { clear(); set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
    val index = Math.round((target.timeInMillis - first.timeInMillis) / 86_400_000.0).toInt()
    val xy = IntArray(2)
    var x = 0f
    var y = 0f
    until("the day ${target.time} shown with a size") {
        grid.getLocationInWindow(xy)
        x = xy[0] + (index % 7 + 0.5f) * grid.width / 7
        y = xy[1] + (index / 7 + 0.5f) * grid.height / 6
        grid.isShown && grid.width > 0 && grid.height > 0 && x < grid.rootView.width && y < grid.rootView.height
    }
    val root = grid.rootView
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    idle(100)
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    idle(500)
}
