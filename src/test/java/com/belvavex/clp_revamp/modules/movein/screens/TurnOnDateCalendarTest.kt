package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.getEnMonth
import com.belvavex.clp_revamp.modules.common.getEnShortMonth
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Job 54, date step (reached from Discover's Move in): the turn-on date calendar shows the month, keeps the screen's range and picked day, and tells the screen a tapped day. */
@RunWith(RobolectricTestRunner::class)
class TurnOnDateCalendarTest {
    @Test
    fun calendarPicksADayWithinTheRange() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openMoveIn()
        run.tap("Next")
        val screen = run.moveInToTurnOnDate()
        val start = Calendar.getInstance().apply { timeInMillis = screen.defaultDateMillis }

        val preset = screen.selectedDateMillis
        var dialog = run.openCalendar()
        val calendar = dialog.calendarDialogBinding.calendar
        assertEquals(start.get(Calendar.YEAR) to start.get(Calendar.MONTH) + 1, calendar.curYear to calendar.curMonth)
        assertEquals("${(start.get(Calendar.MONTH) + 1).getEnMonth()} ${start.get(Calendar.YEAR)}", dialog.calendarDialogBinding.subtitleText.text.toString())

        // a day of the month before the first allowed day is refused
        run.click(R.id.closeIcon_2) // the dialog's previous-month arrow
        val before = (start.clone() as Calendar).apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 15) }
        assertEquals("${(before.get(Calendar.MONTH) + 1).getEnMonth()} ${before.get(Calendar.YEAR)}", dialog.calendarDialogBinding.subtitleText.text.toString())
        run.tapDay(calendar, before)
        assertEquals(preset, screen.selectedDateMillis)
        assertTrue(dialog.isAdded)

        // the day after the first allowed day is picked and reaches the screen
        run.click(R.id.leftIcon) // the dialog's next-month arrow
        val day = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        run.tapDay(calendar, day)
        run.idle(600)
        val picked = Calendar.getInstance().apply { clear(); set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
        assertEquals(picked.timeInMillis, screen.selectedDateMillis)
        assertEquals("${day.get(Calendar.DAY_OF_MONTH)} ${(day.get(Calendar.MONTH) + 1).getEnShortMonth()} ${day.get(Calendar.YEAR)}", screen.binding.dateText.text.toString())

        // opened again, the calendar holds the picked day
        dialog = run.openCalendar()
        assertEquals(picked.timeInMillis, dialog.calendarDialogBinding.calendar.a.x0!!.timeInMillis)
    }

    @Test
    fun turningThePhoneWithTheCalendarOpen() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openMoveIn()
        run.tap("Next")
        run.moveInToTurnOnDate()
        run.openCalendar()
        // the phone is turned: Android keeps the activity's state and makes the activity anew from it
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(run.activity, it) }
        val turned = Robolectric.buildActivity(MainActivity::class.java, run.activity.intent).create(state).get()
        // as on any restore, the app starts again from the splash
        assertTrue(turned.isFinishing)
    }
}
