/*
 * Shows a full-width dialog with a month calendar that marks a run of days and passes day taps to
 * CalendarDialogDayListener. The constructor arguments choose between two modes. With
 * isPrintBranch, the run goes from startDateTime to lastMeteringDate, both read as yyyyMMdd
 * digits. Otherwise it is derived from workDate through getCalculationDay, with offsets picked by
 * type. onCreateView picks the month and week views and creates the binding. onViewCreated, which
 * reads that binding, builds the marked-day map, wires the click listeners and sets the header
 * text in the saved language.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.ui.binding.CalendarBinding
import app.login.clicks.CalendarDialogClickListener
import app.login.clicks.CalendarDialogDismissListener
import app.login.clicks.CalendarSelectListener
import app.login.clicks.CalendarDialogDayListener
import app.login.clicks.DialogCallback
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.calendar.ClpMonthNoLimitView
import com.belvavex.clp_revamp.modules.common.components.calendar.ClpWeekNoLimitView
import com.belvavex.clp_revamp.modules.common.components.calendar.CustomRangeMonthView
import com.belvavex.clp_revamp.modules.common.components.calendar.CustomRangeWeekView
import com.belvavex.clp_revamp.modules.common.getBetweenDates
import com.belvavex.clp_revamp.modules.common.getCalculationDay
import com.belvavex.clp_revamp.modules.common.getEnMonth
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import java.text.SimpleDateFormat
import java.util.Date
import app.common.language.LanguageManager
import org.koin.core.context.GlobalContext

/**
 * Dates arrive in two forms. startDateTime, and lastMeteringDate when isPrintBranch is set, are
 * yyyyMMdd digit numbers. workDate and selectDate, and lastMeteringDate otherwise, are wrapped in
 * Date and so are read as epoch milliseconds. A zero selectDate means none was chosen, and a
 * lastMeteringDate of zero or below means no marker.
 */
class CalendarDialogView (
    val startDateTime: Long,
    val lastMeteringDate: Long,
    val languageManager: LanguageManager,
    val selectDayListener: CalendarSelectListener,
    val nextBtnText: String = "",
    val titleText: String = "",
    val nextBtnClickListener: View.OnClickListener? = null,
    val isPrintBranch: Boolean = false,
    val closeClickListener: View.OnClickListener? = null,
    val workDate: Long = 0,
    val selectDate: Long = 0,
    val type : Int = 0
) : DialogFragment() {
    /**
     * The FragmentManager makes a shown dialog anew through this constructor (the phone turned, the
     * process restored); MainActivity then starts again from the splash, so this one is not used.
     */
    constructor() : this(0, 0, GlobalContext.get().get(), object : CalendarSelectListener {
        // The placeholder listener ignores every selection.
        override fun onDateSelected(calendar: Calendar?, year: Int, month: Int, day: Int) {}
    })

    /**
     * Set in onCreateView; onViewCreated and every listener wired there rely on it already being
     * set.
     */
    lateinit var calendarDialogBinding: CalendarBinding
    var dialogCallback: DialogCallback? = null

    var selectedYear : Int = 0
    var selectedMonth : Int = 0
    var selectedDay: Int = 0
    /**
     * Filled in onViewCreated only when lastMeteringDate is positive, with days of the run that
     * lie before workDate.
     */
    private val selectedDates = ArrayList<Date>()
    var selectedCalendar : Calendar? = null

    /**
     * These formatters, used with the default locale, split a Date into the numeric year, month
     * and day that createCalendarEntity needs.
     */
    val yearFormat = SimpleDateFormat("yyyy")
    val monthFormat = SimpleDateFormat("MM")
    val dayFormat = SimpleDateFormat("dd")

    /**
     * Bounds of the marked run, written in onViewCreated before getBetweenDates reads them.
     */
    var startYear:Int = 0
    var startMonth:Int = 0
    var startDay:Int = 0
    var endYear:Int = 0
    var endMonth:Int = 0
    var endDay:Int = 0

    companion object

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Drops the title bar and clears the window background and padding, so only the inflated
        // layout shows.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        calendarDialogBinding = CalendarBinding.inflate(inflater, container)

            // The range views go with the confirm button, which onViewCreated shows under the same
            // two conditions.
            if (isPrintBranch && nextBtnText.isNotEmpty()) {
                calendarDialogBinding.calendar?.setWeekView(CustomRangeWeekView::class.java)
                calendarDialogBinding.calendar?.setMonthView(CustomRangeMonthView::class.java)
            } else {
                // Types 1 and 2 use the no limit views
                if (type == 1 || type == 2) {
                    calendarDialogBinding.calendar?.setMonthView(ClpMonthNoLimitView::class.java)
                    calendarDialogBinding.calendar?.setWeekView(ClpWeekNoLimitView::class.java)
                }
            }
        // With no branch matched (print mode without button text, or type other than 1 and 2), the
        // calendar keeps the views set in its layout.
        return calendarDialogBinding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A later call in this method replaces this listener with one built with code 3.
        calendarDialogBinding.rightIcon.setOnClickListener(CalendarDialogClickListener(this, 0))
        val calendar = Calendar()
        calendarDialogBinding.calendar.setSelectStartCalendar(calendar)
        if (isPrintBranch) {
            // Get the start datetime and last metering date
            startYear = startDateTime.toString().substring(0, 4).toInt()
            startMonth = startDateTime.toString().substring(4, 6).toInt()
            startDay = startDateTime.toString().substring(6, 8).toInt()

            // Here lastMeteringDate is read as yyyyMMdd digits, and further down it is parsed
            // the same way for the marker.
            endYear = lastMeteringDate.toString().substring(0, 4).toInt()
            endMonth = lastMeteringDate.toString().substring(4, 6).toInt()
            endDay = lastMeteringDate.toString().substring(6, 8).toInt()
            // The print branch scrolls, animated, to the end of the run; the other branch scrolls
            // at the end of this method.
            calendarDialogBinding.calendar.scrollToCalendar(endYear, endMonth, endDay, true)
        } else {
            // These calls resolve to the private wrapper below, since a member function wins over
            // the imported top-level function of the same name.
            getCalculationDay(workDate, 0, -1) { year, month, day ->
                startYear = year
                startMonth = month
                startDay = day
            }

            getCalculationDay(selectDate, 0, -1) { year, month, day ->
                selectedYear = year
                selectedMonth = month
                selectedDay = day
            }

            // Only the month offset differs by type: 120 for type 1, 24 for type 2 and 3 for any
            // other, each with a day offset of -1.
            when(type){
                1->{
                    getCalculationDay(workDate, -1, 120) { year, month, day ->
                        endYear = year
                        endMonth = month
                        endDay = day
                    }
                }
                2->{
                    getCalculationDay(workDate, -1, 24) { year, month, day ->
                        endYear = year
                        endMonth = month
                        endDay = day
                    }
                }
                else->{
                    getCalculationDay(workDate, -1, 3) { year, month, day ->
                        endYear = year
                        endMonth = month
                        endDay = day
                    }
                }
            }
        }

        // Keys are the toString of each entity, so a day added twice keeps one entry. Insertion
        // order puts the last metering day first.
        val map = LinkedHashMap<String, Calendar>()
        // The parts are joined without zero padding, so single-digit months and days come out as
        // one digit.
        val datesBetween = getBetweenDates("$startYear-$startMonth-$startDay", "$endYear-$endMonth-$endDay")
        val lastMeteringDateObj =
        if (lastMeteringDate > 0) (if (isPrintBranch) SimpleDateFormat("yyyyMMdd").parse(lastMeteringDate.toString()) else Date(lastMeteringDate)) else null

        lastMeteringDateObj?.let { date ->
            val lastCalendar = java.util.Calendar.getInstance()
            lastCalendar.time = date
            val lastDate = lastCalendar.time
            map[createCalendarEntity(yearFormat.format(lastDate).toInt(), monthFormat.format(lastDate).toInt(), dayFormat.format(lastDate).toInt()).toString()] =
                createCalendarEntity(yearFormat.format(lastDate).toInt(), monthFormat.format(lastDate).toInt(), dayFormat.format(lastDate).toInt())
        }

        // sprDate depends only on workDate, so it is the same for every day of the loop.
        datesBetween.forEach { date ->
            val dateText = DateUtils.dateToString(date, "yyyyMMdd")
            val sprDate = DateUtils.dateToString(Date(workDate), "yyyyMMdd")
            if (lastMeteringDate > 0){
                // With a last metering date, days strictly before workDate that are not on its
                // calendar day are collected rather than marked. The workDate day itself and later
                // days are marked.
                if(date.before(Date(workDate)) && dateText != sprDate){
                    selectedDates.add(date)
                }else{
                    map[createCalendarEntity(yearFormat.format(date).toInt(), monthFormat.format(date).toInt(), dayFormat.format(date).toInt()).toString()] =
                        createCalendarEntity(yearFormat.format(date).toInt(), monthFormat.format(date).toInt(), dayFormat.format(date).toInt())
                }
            }else{
                map[createCalendarEntity(yearFormat.format(date).toInt(), monthFormat.format(date).toInt(), dayFormat.format(date).toInt()).toString()] =
                    createCalendarEntity(yearFormat.format(date).toInt(), monthFormat.format(date).toInt(), dayFormat.format(date).toInt())
            }
        }

        // Remove the first collected earlier date when a last metering date is set
        lastMeteringDateObj?.let {
            // lastMeteringDateObj is non-null exactly when lastMeteringDate is positive, the same
            // condition that lets the loop collect dates. An empty list is left alone.
            if (selectedDates.isNotEmpty()) {
                selectedDates.removeAt(0)
            }
        }

        // Assign the updated map to the calendar
        val schemeMap = map
        calendarDialogBinding.calendar.setSchemeDate(schemeMap)

        // The same listener class also serves as the intercept listener below, as a separate
        // instance.
        calendarDialogBinding.calendar.setOnCalendarSelectListener(CalendarDialogDayListener(this))

        calendarDialogBinding.calendar?.setOnCalendarRangeSelectListener(object :
            CalendarView.OnCalendarRangeSelectListener{
            override fun onCalendarSelectOutOfRange(calendar: Calendar?) {

            }

            override fun onSelectOutOfRange(
                calendar: Calendar?,
                isOutOfMinRange: Boolean
            ) {

            }

            override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) {
            }
        })

        calendarDialogBinding.calendar?.setOnCalendarInterceptListener(CalendarDialogDayListener(this))
        // The cast throws unless languageManager is a LocaleManager. For English, the header reads
        // as month name then year. Otherwise, the year and month are joined with the two escaped
        // characters.
        calendarDialogBinding.calendar?.setOnMonthChangeListener { year, month -> calendarDialogBinding.subtitleText.text = if ((languageManager as LocaleManager).getSavedLanguage() == "en") "${month.getEnMonth()} $year" else "${year}\u5e74${month}\u6708" }
        // The integer passed with each click listener tells the shared listener class which
        // control fired: 1 close, 2 left, 3 right, 4 confirm.
        calendarDialogBinding.closeIcon.setOnClickListener(CalendarDialogClickListener(this, 1))
        calendarDialogBinding.leftIcon.setOnClickListener(CalendarDialogClickListener(this, 2))
        calendarDialogBinding.rightIcon.setOnClickListener(CalendarDialogClickListener(this, 3))

        // Dismissal, however triggered, is handed to CalendarDialogDismissListener.
        dialog?.setOnDismissListener(CalendarDialogDismissListener(this))

        if (isPrintBranch) {
            val lang = (languageManager as LocaleManager).getSavedLanguage()
            if (lang == "en") {
                // In print mode, the header matches the month of the end date scrolled to above.
                calendarDialogBinding.subtitleText.text = "${endMonth.getEnMonth()} ${endYear}"
            } else {
                calendarDialogBinding.subtitleText.text = "${endYear}\u5e74${endMonth}\u6708"
            }
        } else {
            val lang = (languageManager as LocaleManager).getSavedLanguage()
            if (lang == "en") {
                // Outside print mode, the header is set before the scroll at the end of this
                // method, so it starts from the calendar's curYear and curMonth.
                val monthName = calendarDialogBinding.calendar.curMonth.getEnMonth()
                calendarDialogBinding.subtitleText.text = "${monthName} ${calendarDialogBinding.calendar.curYear}"
            } else {
                val year = calendarDialogBinding.calendar.curYear
                val month = calendarDialogBinding.calendar.curMonth
                calendarDialogBinding.subtitleText.text = "${year}\u5e74${month}\u6708"
            }
        }
        if (isPrintBranch) {
            // Without button text, the confirm button keeps its layout visibility and gets no
            // click listener.
            if (nextBtnText.isNotEmpty()) {
                calendarDialogBinding.confirmButton.visibility = View.VISIBLE
                calendarDialogBinding.confirmButton.text = nextBtnText
                calendarDialogBinding.confirmButton.setOnClickListener(CalendarDialogClickListener(this, 4))
            }
            if (titleText.isNotEmpty()) {
                calendarDialogBinding.titleText.text = titleText
            }
        }
        // The jump to the chosen date is not animated, unlike the print-mode scroll above.
        if (!isPrintBranch) {
            // Scroll to the selected date, or to the start date when none is given
            calendarDialogBinding.calendar?.scrollToCalendar(
                if (selectDate == 0.toLong()){
                    startYear
                }else{
                    selectedYear
                },
                if (selectDate == 0.toLong()){
                    startMonth
                }else{
                    selectedMonth
                },
                if (selectDate == 0.toLong()){
                    startDay
                }else{
                    selectedDay
                },
                false
            )
        }
    }

    /** getCalculationDay with the year, month and day as numbers. */
    private fun getCalculationDay(startDateTime: Long, needDay: Int, needMonth: Int, call: (Int, Int, Int) -> Unit) =
        com.belvavex.clp_revamp.modules.common.getCalculationDay(startDateTime, needDay, needMonth) { _, y, m, d -> call(y.toInt(), m.toInt(), d.toInt()) }

    // Builds a scheme calendar entry for the given date
    fun createCalendarEntity(year: Int, month: Int, day: Int): Calendar {
        // Called during onViewCreated, while the fragment is attached, so requireContext returns a
        // context for the marker color.
        return Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
            this.schemeColor = requireContext().getColor(R.color.text_numeric)
            this.scheme = "" // Scheme text
        }

    }

}
