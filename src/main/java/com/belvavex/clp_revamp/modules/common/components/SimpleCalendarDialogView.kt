/*
 * Shows a month calendar in a dialog, limited to the days from start to end, and reports the day
 * the user taps. Taps within range go to selectListener, and then dismissal is handed to
 * ClpUtils.waiting. Taps outside the range go to the listener's out-of-range callback. The header
 * follows the month being shown, written in English or year-month form depending on the saved
 * language. Call setCalender before the view is created if the calendar should open at that day.
 * setStart and setEnd can be called at any time, because the bounds are read again for each day
 * checked.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.getEnMonth
import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarUtil
import com.haibin.calendarview.CalendarView
import app.ui.binding.CalendarBinding
import app.common.language.LanguageManager

class SimpleCalendarDialogView(
    private var start: Calendar = Calendar(),
    private var end: Calendar = Calendar(),
    val languageManager: LanguageManager,
    private val selectListener: OnCalendarSelectListener
) : DialogFragment() {

    /**
     * Read only in onViewCreated, so a value set after the view exists does not move the calendar.
     */
    private var selectedCalendar: Calendar? = null

    private lateinit var binding: CalendarBinding

    /**
     * Requires languageManager to be a LocaleManager, or the cast throws. Any saved language other
     * than "en" gets the year-month form.
     */
    @SuppressLint("SetTextI18n")
    private fun updateText(year: Int, month: Int) {
        val currentLocale = (languageManager as LocaleManager).getSavedLanguage()
        val isEnLocale = (currentLocale == "en")
        if (isEnLocale) {
            binding.subtitleText.text = "${month.getEnMonth()} $year"
        } else {
            binding.subtitleText.text = "${year}年${month}月"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog is set up here because the title feature has to be requested before the
        // dialog gets its content view. The window is made transparent, unpadded and full width.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        binding = CalendarBinding.inflate(inflater, container)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.calendar.setSelectStartCalendar(Calendar())
        // Only user clicks are forwarded. Selections reported with isClick false are ignored. The
        // listener gets this dialog first, before dismissal is scheduled.
        binding.calendar.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                if (isClick) {
                    selectListener.onCalendarSelect(
                        this@SimpleCalendarDialogView,
                        calendar,
                        true
                    )
                    ClpUtils.waiting(500L) { dismiss() }
                }
            }

            override fun onCalendarOutOfRange(calendar: Calendar?) {
                selectListener.onCalendarOutOfRange(calendar)
            }
        })
        binding.calendar.setOnMonthChangeListener { year, month -> updateText(year, month) }
        // Returning true blocks a day. A day is blocked when differ(start, day) is positive or
        // differ(end, day) is negative, which with differ counting first-minus-second days means
        // before start or after end.
        binding.calendar.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarIntercept(calendar: Calendar?): Boolean {
                val startDate = CalendarUtil.differ(start, calendar)
                val endDate = CalendarUtil.differ(end, calendar)
                return startDate > 0 || endDate < 0
            }

            override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) = Unit
        })
        // With a preset day, the header and scroll position follow it. Otherwise the header shows
        // the calendar's current year and month.
        selectedCalendar?.let {
            val selectedYear = it.year.orZero()
            updateText(
                year = selectedYear,
                month = it.month.orZero()
            )
            binding.calendar.scrollToCalendar(
                selectedYear,
                it.month.orZero(),
                it.day.orZero(),
                true
            )
        } ?: run {
            updateText(
                year = binding.calendar.curYear,
                month = binding.calendar.curMonth
            )
        }

        // Each page change fires the month-change listener, which keeps the header in step.
        binding.leftIcon.setOnClickListener { binding.calendar.scrollToPre() }
        binding.rightIcon.setOnClickListener { binding.calendar.scrollToNext() }
        binding.closeIcon.setOnClickListener { dismiss() }
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    fun setCalender(calendar: Calendar?, outTextView: TextView? = null) {
        selectedCalendar = calendar
        calendar?.let {
            val year = it.year
            val month = it.month
            val day = it.day
            val currentLocale = (languageManager as LocaleManager).getSavedLanguage()
            if (currentLocale == "en") {
                outTextView?.text = "%02d/%02d/%04d".format(day, month, year)
            } else {
                outTextView?.text = "%02d/%02d/%04d".format(day, month, year)
            }
        }
    }

    fun setEnd(end: Calendar) {
        this.end = end
    }

    fun setStart(start: Calendar) {
        this.start = start
    }

    /**
     * onMonthChanged calls updateText on the given dialog, so that dialog's binding must already
     * be inflated.
     */
    companion object {
        const val DATE_FORMAT_SPILT = "%02d/%02d/%04d"

        /** The calendar's month-change listener: the header follows the month shown. */
        @JvmStatic
        fun onMonthChanged(view: SimpleCalendarDialogView, year: Int, month: Int) = view.updateText(year, month)
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the callbacks it
     * needs.
     */
    interface OnCalendarSelectListener {
        fun onCalendarSelect(
            calendarView: SimpleCalendarDialogView,
            calendar: Calendar?,
            isClick: Boolean
        ) {
        }

        fun onCalendarOutOfRange(calendar: Calendar?) {
        }
    }
}
