package com.belvavex.clp_revamp.modules.movein.screens

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.api.UserInfoService2
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.common.getEnMonth
import com.belvavex.clp_revamp.modules.common.getEnShortMonth
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.haibin.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The turn-on date calendar shows the month, keeps the screen's range and picked day, and tells the screen a tapped day. */
@RunWith(RobolectricTestRunner::class)
class TurnOnDateCalendarTest {
    @Test
    fun calendarPicksADayWithinTheRange() = AppRun.start(signedInAs = "taiman").use { run ->
        val info = GlobalContext.get().get<UserInfoService2>()
        info.moveInRequest.apply { premiseNo = "P1001"; moveFlowType = "MOVE_FLOW_MOVE_IN"; moveOutEditPop = false }
        run.go(MainRoute.TurnOnDate())
        val screen = run.await<TurnOnDateScreen>()
        run.until("the premise dates") { screen.defaultDateMillis > 0 }
        val start = Calendar.getInstance().apply { timeInMillis = screen.defaultDateMillis }

        val preset = screen.selectedDateMillis
        var dialog = open(run, screen)
        val calendar = dialog.calendarDialogBinding.calendar
        assertEquals(start.get(Calendar.YEAR) to start.get(Calendar.MONTH) + 1, calendar.curYear to calendar.curMonth)
        assertEquals("${(start.get(Calendar.MONTH) + 1).getEnMonth()} ${start.get(Calendar.YEAR)}", dialog.calendarDialogBinding.subtitleText.text.toString())

        // a day of the month before the first allowed day is refused
        dialog.calendarDialogBinding.closeIcon.performClick() // the dialog's previous-month control
        run.idle()
        val before = (start.clone() as Calendar).apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 15) }
        assertEquals("${(before.get(Calendar.MONTH) + 1).getEnMonth()} ${before.get(Calendar.YEAR)}", dialog.calendarDialogBinding.subtitleText.text.toString())
        tap(calendar, before)
        run.idle()
        assertEquals(preset, screen.selectedDateMillis)
        assertTrue(dialog.isAdded)

        // the day after the first allowed day is picked and reaches the screen
        dialog.calendarDialogBinding.leftIcon.performClick() // the dialog's next-month control
        run.idle()
        val day = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        tap(calendar, day)
        run.idle(600)
        val picked = Calendar.getInstance().apply { clear(); set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
        assertEquals(picked.timeInMillis, screen.selectedDateMillis)
        assertEquals("${day.get(Calendar.DAY_OF_MONTH)} ${(day.get(Calendar.MONTH) + 1).getEnShortMonth()} ${day.get(Calendar.YEAR)}", screen.binding.dateText.text.toString())

        // opened again, the calendar holds the picked day
        dialog = open(run, screen)
        assertEquals(picked.timeInMillis, dialog.calendarDialogBinding.calendar.a.x0!!.timeInMillis)
    }

    private fun open(run: AppRun, screen: TurnOnDateScreen): CalendarDialogView {
        screen.binding.btn.performClick()
        run.idle()
        return (run.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("CalendarDialog") as CalendarDialogView
    }

    /** Taps the cell of [day] in the month grid shown (six weeks from the Sunday before the 1st). */
    private fun tap(calendar: CalendarView, day: Calendar) {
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
}
