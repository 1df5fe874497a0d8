package com.belvavex.clp_revamp.modules.movein.screens

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.Obj
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.haibin.calendarview.CalendarView
import java.util.Calendar

/** Signed in, the user opens Discover's Move in. */
internal fun AppRun.openMoveIn(): MoveInLandingScreen {
    await<HomeScreen>()
    tabs().screenTabBinding.discoverTab.performClick()
    await<DiscoverScreen>()
    until("the catalogue") { "Move in" in texts() }
    clickText("Move in")
    return await()
}

/**
 * From the signed-in landing (with its tariff as set) to the turn-on date: the landing's Next,
 * moving in oneself, the first building found for "sunny" and its first flat.
 */
internal fun AppRun.moveInToTurnOnDate(landing: MoveInLandingScreen = openMoveIn()): TurnOnDateScreen {
    landing.binding.submitButton.performClick()
    idle()
    await<SelectCustomerIdentityScreen>()
    click(R.id.radioButtonSecond)
    click(R.id.btnNext)
    val address = await<SelectAddressSuperScreen>()
    type(R.id.selectAddressSearch, "sunny")
    until("the buildings found") { address.binding.addressGroup.childCount > 0 }
    address.binding.addressGroup.getChildAt(0).performClick()
    until("the flats") { address.binding.unitGroup.childCount > 0 }
    address.binding.unitGroup.getChildAt(0).performClick()
    click(R.id.selectAddressNext)
    val date = await<TurnOnDateScreen>()
    until("the premise dates") { date.defaultDateMillis > 0 }
    return date
}

/** From the turn-on date (its first day) through the preferences (an e-bill email) and the summary's Submit; returns the backend's record. */
internal fun AppRun.submitMoveIn(): Obj {
    click(R.id.turnOnDateMainBtn)
    await<SetPreferencesScreen>()
    type(R.id.setPreferencesEmail, "taiman.chan@mail.example.com")
    click(R.id.setPreferencesNext)
    await<MoveInSummaryScreen>()
    click(R.id.moveInSummarySubmit)
    await<AppPendingScreen>()
    return server.store.applications.single { it.s("kind") == "moveIn" }
}

/** The user's ways with the turn-on date calendar: open it from the date screen, tap a day of the month shown. */
internal fun openCalendar(run: AppRun, screen: TurnOnDateScreen): CalendarDialogView {
    run.click(R.id.turnOnDateSecondBtn)
    return (run.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("CalendarDialog") as CalendarDialogView
}

/** Taps the cell of [day] in the month grid shown (six weeks from the Sunday before the 1st). */
internal fun tapDay(calendar: CalendarView, day: Calendar) {
    val grid = calendar.b.getChildAt(0)
    if (grid.width == 0) {
        val root = calendar.rootView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }
    val first = Calendar.getInstance().apply { clear(); set(calendar.curYear, calendar.curMonth - 1, 1) }
    first.add(Calendar.DAY_OF_MONTH, 1 - first.get(Calendar.DAY_OF_WEEK))
    val target = Calendar.getInstance().apply { clear(); set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
    val index = Math.round((target.timeInMillis - first.timeInMillis) / 86_400_000.0).toInt()
    val x = (index % 7 + 0.5f) * grid.width / 7
    val y = (index / 7 + 0.5f) * grid.height / 6
    val now = SystemClock.uptimeMillis()
    grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
}
