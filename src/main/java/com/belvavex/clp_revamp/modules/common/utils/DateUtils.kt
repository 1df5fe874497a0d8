/*
 * Converts between date strings, Date values and Calendar fields, and picks patterns and locales
 * from LocaleManager's current language: English when it is "en", Chinese patterns or Traditional
 * Chinese otherwise. format, dateStringToFormat and the timeStampTo helpers go through
 * stringToDate and dateToString, which build a new SimpleDateFormat on every call, so no formatter
 * is shared between calls. When stringToDate fails to parse, it returns the current time instead
 * of an error, and every helper that calls it inherits that result. The Calendar helpers work in
 * the device default time zone and compute day and month bounds, weekday numbers and offsets from
 * now.
 */
package com.belvavex.clp_revamp.modules.common.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

object DateUtils {
    /**
     * Patterns for SimpleDateFormat: quoted letters such as 'T' are literal text, and MMM renders
     * a month name in whichever locale the formatter uses.
     */
    const val yyyy_MM_dd = "yyyy-MM-dd"
    /**
     * The seconds are the literal text 00, so formatting drops the real seconds, and XXX writes
     * the zone as an ISO 8601 offset with a colon.
     */
    const val AEM_FORMAT = "yyyy-MM-dd'T'HH:mm:00XXX"
    const val TURN_ON_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val CLP_COMMON_FORMAT = "yyyyMMddHHmmss"
    /**
     * Zone IDs used only by convertUtcToHkt.
     */
    private const val UTC_TIME_ZONE = "UTC"
    private const val CST_TIME_ZONE = "Asia/Shanghai"
    const val EN_DATE = "d MMM yyyy"
    const val EN_SINGLE_DATE = "d MMM yyyy"
    const val EN_SINGLE_DATE_LB = "d MMM\nyyyy"
    const val EN_MONTH_SINGLE_DATE = "d MMM"
    const val ZH_SINGLE_DATE = "yyyy年M月d日"
    const val ZH_SINGLE_DATE_LB = "yyyy年\nM月d日"
    const val ZH_MONTH_DATE = "M月d日"
    const val DATE_PATTERN = "yyyyMMdd_HHmmss"
    const val EN_DATE_DASH = "MM/dd/yyyy"
    const val EN_DATE_SPILT = "dd/MM/yyyy"
    const val DDMMYYYY = "dd/MM/yyyy"
    const val EEUS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val DD_MM_YYYY = "dd-MM-yyyy"
    const val YYYYMMDD = "yyyyMMdd"
    const val YYYYMM = "yyyyMM"
    const val ZH_DATE = "yyyy年MM月dd日"
    /**
     * A String.format template with two %s slots, not a SimpleDateFormat pattern.
     */
    const val ZH_YEAR_MONTH = "%s年%s月"
    private const val EN_YY_MM = "MMM yy"
    private const val ZH_YY_MM = "yy年MMM"
    private const val ZH_MMM_YYYY = "MMM yyyy"
    private const val MMYYYY = "MM/yyyy"
    const val EN_YYYY_MM = "MMM yyyy"
    const val ZH_YYYY_MM = "yyyy年MMM"
    const val EN_MONTH_DATE = "dd MMM"
    const val MONTH_EN = "MM"
    const val YYYY = "yyyy"
    const val DAY_EN = "dd"
    const val MONTH_ZH = "月"
    const val YEAR_ZH = "年"
    const val DAY_ZH = "日"
    const val YEAR_EN = "yyyy"
    const val ECO_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    /**
     * The trailing 'Z' is quoted, so it is matched as a literal letter and the text is read in the
     * formatter's own time zone.
     */
    const val TOKEN_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.S'Z'"
    /**
     * Kept as text, so callers must convert it before doing arithmetic.
     */
    const val WORK_DATE_DIFF = "3"
    /**
     * date format
     */
    @JvmStatic
    fun format(date: String, inputFormat: String, outputFormat: String): String {
        // Empty input returns an empty string without parsing. Non-empty text that fails to parse
        // still produces output, because stringToDate falls back to the current time.
        if (date.isNotEmpty()) {
            return dateToString(
                stringToDate(date, inputFormat),
                outputFormat
            )
        }
        return ""
    }

    // Property names the callers read the patterns by.
    val yearAndMonthDateFormat: String @JvmName("yearAndMonthDateFormatValue") get() = getYearAndMonthDateFormat()
    val fullYearAndMonthDateFormat: String @JvmName("fullYearAndMonthDateFormatValue") get() = getFullYearAndMonthDateFormat()
    val fullYearAndMonthType2DateFormat: String @JvmName("fullYearAndMonthType2DateFormatValue") get() = getFullYearAndMonthType2DateFormat()
    val monthDateFormat: String @JvmName("monthDateFormatValue") get() = getMonthDateFormat()
    val dateFormatWithSpilt: String @JvmName("dateFormatWithSpiltValue") get() = getDateFormatWithSpilt()

    fun getYearAndMonthDateFormat(): String {
        // This is an exact, case-sensitive match on "en". Any other value, including null, selects
        // the Chinese pattern, whereas stringToDate and dateToString treat null as English.
        return if (LocaleManager.getCurrentLanguage() == "en") {
            EN_YY_MM
        } else {
            ZH_YY_MM
        }
    }

    fun getFullYearAndMonthDateFormat(): String {
        return if (LocaleManager.getCurrentLanguage() == "en") {
            EN_YYYY_MM
        } else {
            ZH_YYYY_MM
        }
    }

    fun getFullYearAndMonthType2DateFormat(): String {
        return if (LocaleManager.getCurrentLanguage() == "en") {
            ZH_MMM_YYYY
        } else {
            ZH_MMM_YYYY
        }
    }

    fun getMonthDateFormat(): String {
        return if (LocaleManager.getCurrentLanguage() == "en") {
            EN_MONTH_SINGLE_DATE
        } else {
            ZH_MONTH_DATE
        }
    }

    /**
     * Only patterns that render digits alone, such as YYYYMMDD or CLP_COMMON_FORMAT, work here:
     * toLong throws NumberFormatException on separators or month names.
     */
    fun getCurrentDate(outputFormat: String): Long {
        val today = Date(System.currentTimeMillis())
        return dateToString(today, outputFormat).toLong()
    }

    fun getTomorrowDate(outputFormat: String): Long {
        // Shifts now by exactly 86,400,000 ms (24 hours). The product fits in an Int and is
        // widened when it is added to the Long.
        val today = Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000)
        return dateToString(today, outputFormat).toLong()
    }

    fun getYesterDate(outputFormat: String): Long {
        val today = Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)
        return dateToString(today, outputFormat).toLong()
    }

    fun timeStampToMonthDateString(timeStamp: String?): String {
        if (timeStamp?.isNotEmpty() == true) {
            // Expects the fourteen-digit yyyyMMddHHmmss form. Null or empty input skips parsing
            // and returns the localized ellipsis label instead.
            val date = DateUtils.stringToDate(timeStamp, DateUtils.CLP_COMMON_FORMAT)
            return DateUtils.dateToString(
                date,
                if (LocaleManager.getCurrentLanguage() == "en") EN_MONTH_DATE else ZH_MONTH_DATE
            )
        }
        return LanguageStrings.getString(R.string.clp_tertiary_help_view_detail_ellipsis_label)!!
    }

    fun timeStampToMonthSingleDateString(timeStamp: String?): String {
        if (timeStamp?.isNotEmpty() == true) {
            val date = DateUtils.stringToDate(timeStamp, DateUtils.CLP_COMMON_FORMAT)
            return DateUtils.dateToString(date, getMonthDateFormat())
        }
        return LanguageStrings.getString(R.string.clp_tertiary_help_view_detail_ellipsis_label)!!
    }

    fun timeStampToDayYearDateString(timeStamp: String?): String {
        if (timeStamp?.isNotEmpty() == true) {
            // The input is parsed with Locale.ENGLISH whatever the app language, so English month
            // abbreviations in d MMM yyyy text still match. The output switches to ZH_DATE for
            // Chinese.
            val date = DateUtils.stringToDate(timeStamp, EN_DATE, Locale.ENGLISH)
            return DateUtils.dateToString(date, getYearAndMonthDayDateFormat(targetFormatZH = ZH_DATE))
        }
        return LanguageStrings.getString(R.string.clp_tertiary_help_view_detail_ellipsis_label)!!
    }

    fun getYearAndMonthDayDateFormat(targetFormatEN: String = EN_SINGLE_DATE, targetFormatZH: String = ZH_SINGLE_DATE): String {
        return if (LocaleManager.getCurrentLanguage() == "en") {
            targetFormatEN
        } else {
            targetFormatZH
        }
    }

    /**
     * A null timestamp gives an empty string; otherwise the value is read as epoch milliseconds.
     */
    fun timeStampToYearDateString(timeStamp: Long?, targetFormat: String): String {
        if (timeStamp != null) {
            val today = Date(timeStamp)
            return DateUtils.dateToString(today, targetFormat)
        }
        return ""
    }

    fun dateStringToFormat(sourceStr: String?, sourceFormat: String, targetFormat: String): String {
        // Null returns an empty string, but an empty string is still parsed, so through
        // stringToDate's fallback it yields the current time, formatted.
        return if (sourceStr != null) {
            val date = stringToDate(sourceStr, sourceFormat)
            dateToString(date, targetFormat)
        } else {
            ""
        }
    }

    fun getDateFormatWithSpilt(): String {
        return if (LocaleManager.getCurrentLanguage() == "en") {
            DDMMYYYY
        } else {
            ZH_DATE
        }
    }

    /**
     * 起始计数：星期三至星期五为5，其余为3；星期六再加1
     */
    fun getDateStartCount(startDateTime: Long): Int {
        // Worked through getWeekOfDate's numbering: Saturday is 6, outside 3..5, so it gets 3 + 1
        // = 4, and Sunday is 7 and stays at 3.
        var startCount = 3
        if (getWeekOfDate(Date(startDateTime)) in 3..5) {
            startCount = 5
        }
        return if (getWeekOfDate(Date(startDateTime)) == 6) startCount + 1 else startCount
    }

    /**
     * 把字符型的时间按照指定格式转换换成Date
     * @param    date    时间字符串
     * @param    inputFormat    指定的格式
     * @return  返回转换后的Date型数据
     */
    fun stringToDate(
        date: String,
        inputFormat: String,
        localeParam: Locale? = null
    ): Date {
        // An explicit locale wins. Otherwise English is used when the language equals "en"
        // ignoring case or is null, and Traditional Chinese for anything else; the choice decides
        // how month names are matched.
        val locale =
            localeParam
                ?: if (LocaleManager.getCurrentLanguage()?.equals("en", true) != false) {
                    Locale.ENGLISH
                } else {
                    Locale.TRADITIONAL_CHINESE
                }
        val sdf = SimpleDateFormat(inputFormat, locale)
        // Any ParseException, including the one an empty string raises, returns the current time,
        // so callers cannot tell bad input from now.
        return try {
            sdf.parse(date.takeIf { it.isNotEmpty() } ?: "") as Date
        } catch (e: ParseException) {
            Date()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun checkNowTimeInRange(startTime: String?, endTime: String?): Boolean {
        // A missing bound makes the result false before any parsing happens.
        if (TextUtils.isEmpty(startTime)) {
            return false
        }
        if (TextUtils.isEmpty(endTime)) {
            return false
        }
        // Bounds are read in the default locale and time zone. Text not in ECO_TIME_FORMAT throws
        // ParseException out of this method.
        val sdf = SimpleDateFormat(ECO_TIME_FORMAT)
        val now = Calendar.getInstance()
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        startTime?.let { start.time = sdf.parse(it)!! }
        endTime?.let { end.time = sdf.parse(it)!! }
        // Both comparisons are strict, so a now equal to either bound counts as outside the range.
        return now.after(start) && now.before(end)
    }

    fun isNextDay(lastTime: Long, currentTime: Long): Boolean {
        val last = Calendar.getInstance()
        last.time = Date(lastTime)

        val current = Calendar.getInstance()
        current.time = Date(currentTime)

        // Compares calendar fields in the default zone. Example: with last on day 100 and current
        // on day 101 of the same year, the day of year is larger, so the result is true.
        return current[Calendar.YEAR] > last[Calendar.YEAR] || current[Calendar.DAY_OF_YEAR] > last[Calendar.DAY_OF_YEAR]
    }

    /**
     * Date转字符串
     */
    fun dateToString(date: Date, outputFormat: String): String {
        return date.takeIf { it.toString().isNotEmpty() && date.toString() != "0" }
            ?.let {
                // Uses the same language rule as stringToDate but offers no locale override. An
                // empty pattern falls back to EN_DATE.
                val locale = if (LocaleManager.getCurrentLanguage()?.equals("en", true) != false) {
                    Locale.ENGLISH
                } else {
                    Locale.TRADITIONAL_CHINESE
                }
                val sdf =
                    SimpleDateFormat(outputFormat.takeIf { it1 -> it1.isNotEmpty() } ?: EN_DATE, locale)
                sdf.format(date)
            } ?: ""
    }

    fun dateToString(date: Date, outputFormat: String, specificLocale: Locale): String {
        // Uses the given locale directly and skips the language lookup. An empty pattern again
        // falls back to EN_DATE.
        val locale = specificLocale
        val sdf = SimpleDateFormat(outputFormat.takeIf { it.isNotEmpty() } ?: EN_DATE, locale)
        return sdf.format(date)
    }

    /**
     * 把UTC时间字符串转换为东八区时间
     */
    fun convertUtcToHkt(
        utcTimeString: String,
        inputFormat: String,
        localeParam: Locale? = null
    ): Date {
        val locale =
            localeParam
                ?: if (LocaleManager.getCurrentLanguage()?.equals("en", true) != false) {
                    Locale.ENGLISH
                } else {
                    Locale.TRADITIONAL_CHINESE
                }
        // Parses the text as UTC, renders that instant as Asia/Shanghai wall-clock text in the
        // same pattern, then parses the text back with the same Shanghai-zoned formatter. A null
        // parse or any exception returns the current time.
        return try {
            val inputSdf = SimpleDateFormat(inputFormat, locale)
            inputSdf.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)

            val date = inputSdf.parse(utcTimeString) ?: return Date()

            val outputSdf = SimpleDateFormat(inputFormat, locale)
            outputSdf.timeZone = TimeZone.getTimeZone(CST_TIME_ZONE)

            val cstString = outputSdf.format(date)
            outputSdf.parse(cstString)!!
        } catch (e: Exception) {
            Date()
        }
    }

    /**
     * 返回指定字段加上value后的时间
     */
    fun getDateByAdding(field: Int, value: Int, to: Date): Date {
        // Calendar.add carries into larger fields, so adding 25 to Calendar.HOUR_OF_DAY lands one
        // day and one hour later; a negative value subtracts.
        val calendar = Calendar.getInstance()
        calendar.time = to
        calendar.add(field, value)
        return calendar.time
    }

    fun isValidDate(date: String): Boolean {
        // Non-lenient MM/yyyy in the default locale rejects a month of 13 with a ParseException,
        // which becomes false.
        val formatter = SimpleDateFormat(MMYYYY, Locale.getDefault())
        formatter.isLenient = false
        return try {
            val dateValue = formatter.parse(date)
            val currentDate = Calendar.getInstance().time
            // The parsed value is midnight on the first of that month, so the current month is
            // already before now and only later months return true.
            dateValue != null && dateValue.after(currentDate)
        } catch (e: ParseException) {
            false
        }
    }

    // 获取一天的开始
    fun startOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Zeroes the time fields in the default time zone and keeps the calendar date.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    // 获取一天的结束
    fun endOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // getActualMaximum yields 23, 59 and 59 for these fields, so the result falls in the last
        // second of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND))
        return calendar.time
    }

    // 获取月的第一天
    fun startOfMonth(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Moves to day 1 first, then startOfDay clears the time.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return startOfDay(calendar.time)
    }

    // 获取月的最后一天
    fun endOfMonth(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The actual maximum follows the month and leap year, giving a day from 28 to 31 before
        // endOfDay sets the last second.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        return endOfDay(calendar.time)
    }

    // 星期日返回7，星期一至星期六返回1到6
    fun getWeekOfDate(dt: Date): Int {
        val weekDays =
            arrayOf(7, 1, 2, 3, 4, 5, 6)
        val cal = Calendar.getInstance()
        cal.time = dt
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting one gives an index into
        // weekDays, so Sunday maps to 7 and Monday to 1.
        var w = cal[Calendar.DAY_OF_WEEK] - 1
        if (w < 0) {
            w = 0
        }
        return weekDays[w]
    }

    fun getAfterDate(dt: Date, format: String): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = dt
        // Goes through the language-aware dateToString, so the result matches dateToString(dt,
        // format).
        return dateToString(calendar.time, format)
    }

    fun getCalendar(yearOffset: Int = 0, monthOffset: Int = 0, dayOffset: Int = 0): Calendar {
        val c = Calendar.getInstance()
        val currentDate = Date()
        c.time = currentDate
        // Applies the offsets to now in the order year, month, day, each on the result of the
        // previous step.
        c.add(Calendar.YEAR, yearOffset)
        c.add(Calendar.MONTH, monthOffset)
        c.add(Calendar.DATE, dayOffset)
        return c
    }

    fun getHaibinCalendar(yearOffset: Int = 0, monthOffset: Int = 0, dayOffset: Int = 0): com.haibin.calendarview.Calendar {
        val mCalendar = com.haibin.calendarview.Calendar()
        val c = getCalendar(yearOffset, monthOffset, dayOffset)
        mCalendar.year = c.get(Calendar.YEAR)
        // java.util.Calendar numbers months from 0, so the +1 stores January as 1.
        mCalendar.month = (c.get(Calendar.MONTH) + 1)
        mCalendar.day = c.get(Calendar.DATE)
        return mCalendar
    }
}
