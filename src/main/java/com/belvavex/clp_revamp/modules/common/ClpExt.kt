/*
 * Holds shared top-level helpers: locale-aware number and money formatting built on a currency
 * DecimalFormat with its symbol swapped, fallbacks for null or empty display fields, masking of
 * card numbers, phones, HKIDs, emails and account numbers, date arithmetic and range checks,
 * EditText behaviours, upload file checks and regex validators. Most functions are pure and keep
 * no state. The view helpers attach listeners. setEyeClick relies on onRightDrawableClicked, which
 * replaces any touch listener already set on the field. The @JvmName wrappers expose the same
 * logic with the receiver passed as an ordinary argument.
 */
package com.belvavex.clp_revamp.modules.common

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.skydoves.powerspinner.PowerSpinnerView
import filepicker.FileSelectResult
import java.io.File
import java.io.Serializable
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Extension Function
 *
 * Commonly Used
 * */
fun Double.toThousandSeparator(digit: Int = 2): String {
    // Starts from the default locale's currency format, so the grouping and decimal separators
    // follow the device locale. Blanking the symbol leaves only the grouped number, e.g. 1234.5
    // with digit 2 gives "1,234.50" in an English locale. Rounding uses DecimalFormat's default
    // HALF_EVEN mode, so 0.125 gives "0.12". The symbols object is a copy, so it has to be set
    // back before the change applies.
    val numberFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
    numberFormat.minimumFractionDigits = digit
    numberFormat.maximumFractionDigits = digit
    val symbols = numberFormat.decimalFormatSymbols
    symbols.currencySymbol = ""
    numberFormat.decimalFormatSymbols = symbols
    return numberFormat.format(this)
}

/**
 * Same output as toThousandSeparator with digit fixed at 2.
 */
fun Double.keepTwoDigits(): String {
    val numberFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
    numberFormat.minimumFractionDigits = 2
    numberFormat.maximumFractionDigits = 2
    val symbols = numberFormat.decimalFormatSymbols
    symbols.currencySymbol = ""
    numberFormat.decimalFormatSymbols = symbols
    return numberFormat.format(this)
}

/**
 * Float counterpart of the Double formatter, with the same locale and rounding rules.
 */
fun Float.toThousandSeparator(digit: Int = 2): String {
    val numberFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
    numberFormat.minimumFractionDigits = digit
    numberFormat.maximumFractionDigits = digit
    val symbols = numberFormat.decimalFormatSymbols
    symbols.currencySymbol = ""
    numberFormat.decimalFormatSymbols = symbols
    return numberFormat.format(this)
}

fun Float.keepTwoDigits(): String {
    val numberFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
    numberFormat.minimumFractionDigits = 2
    numberFormat.maximumFractionDigits = 2
    val symbols = numberFormat.decimalFormatSymbols
    symbols.currencySymbol = ""
    numberFormat.decimalFormatSymbols = symbols
    return numberFormat.format(this)
}

/**
 * Keeps the locale's currency layout but forces the symbol to "$", so 1234.5 gives "$1,234.50" in
 * an English locale; where a locale places the symbol after the number, the "$" follows it there
 * too.
 */
fun Double.toDollarString(digit: Int = 2): String {
    val numberFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
    numberFormat.minimumFractionDigits = digit
    numberFormat.maximumFractionDigits = digit
    val symbols = numberFormat.decimalFormatSymbols
    symbols.currencySymbol = "\$"
    numberFormat.decimalFormatSymbols = symbols
    return numberFormat.format(this)
}

fun Float.toDollarString(digit: Int = 2): String {
    val numberFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
    numberFormat.minimumFractionDigits = digit
    numberFormat.maximumFractionDigits = digit
    val symbols = numberFormat.decimalFormatSymbols
    symbols.currencySymbol = "\$"
    numberFormat.decimalFormatSymbols = symbols
    return numberFormat.format(this)
}

/**
 * The whole string must parse as a double; grouped text such as "1,234" fails and yields "0",
 * which is why callers strip commas first. The default here is 0 fraction digits, unlike the
 * numeric overloads.
 */
fun String.toThousandSeparator(digit: Int = 0): String {
    try {
        return this.toDouble().toThousandSeparator(digit)
    } catch (e: Exception) {
        // not a number, fall back to "0"
    }

    return "0"
}

/**
 * Formats with no fraction digits, so 1234567 gives "1,234,567" in an English locale.
 */
fun Int.toThousandSeparator(): String {
    try {
        return this.toDouble().toThousandSeparator(digit = 0)
    } catch (e: Exception) {
        // fall back to "0"
    }

    return "0"
}

fun amountDefaultValue(amount: String?): String {
    return if (amount.isNullOrEmpty()) {
        0.0.toDollarString()
    } else {
        amount.replace(",", "").toDollarString()
    }
}

/**
 * A null or empty field shows the localized placeholder string instead of a blank.
 */
fun stringDefaultValue(field: String?): String {
    return if (field.isNullOrEmpty()) {
        LanguageStrings.getString(R.string.internet_banking_account_empty)
    } else {
        field
    }
}

/**
 * Always two decimals: "12,345.6" gives "12,345.60". Null, empty or unparsable input all give zero
 * formatted, e.g. "0.00" in an English locale.
 */
fun chargeDefaultValue(charge: String?): String {
    return try {
        if (charge.isNullOrEmpty()) {
            0.0.toThousandSeparator()
        } else {
            charge.replace(",", "").toDouble().toThousandSeparator()
        }
    } catch (e: Exception) {
        0.0.toThousandSeparator()
    }
}

/**
 * Rates keep three decimals, so "0.5" gives "0.500". Non-empty text that does not parse becomes
 * "0" rather than the placeholder.
 */
fun rateDefaultVale(rate: String?): String {
    return if (rate.isNullOrEmpty()) {
        LanguageStrings.getString(R.string.internet_banking_account_empty)
    } else {
        rate.replace(",", "").toThousandSeparator(3)
    }
}

/**
 * Units are whole numbers: "1,200" is parsed as 1200 and regrouped. Non-integer text such as "1.5"
 * makes toInt throw NumberFormatException out of this function.
 */
fun unitDefaultValue(unit: String?): String {
    return if (unit.isNullOrEmpty()) {
        "0"
    } else {
        val formatUnit = unit.replace(",", "").toInt()
        return formatUnit.toThousandSeparator()
    }
}

/**
 * The fallback here is the literal "0", not the localized placeholder used by stringDefaultValue.
 */
fun String?.defaultValueCheck(): String {
    return if (this.isNullOrEmpty()) {
        "0"
    } else {
        this
    }
}

/**
 * The padding is applied only when the device runs API 34 or later and the app targets API 35 or
 * later. Otherwise the view's padding is left untouched.
 */
fun View.applyNavBarPaddingIfEdgeToEdgeEnabled() {
    if (Build.VERSION.SDK_INT < 34 || context.applicationInfo.targetSdkVersion < 35) {
        return
    }
    // On every inset dispatch, the bottom padding is set to the navigation bar height, overwriting
    // any bottom padding from the layout. The insets are returned unconsumed, so child views still
    // receive them.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.updatePadding(bottom = navigationBarsInsets.bottom)
        insets
    }
    // Requests a fresh inset pass, so the listener runs even if insets were dispatched before it
    // was attached.
    requestApplyInsets()
}

@JvmName("applyNavBarPaddingTo")
fun applyNavBarPaddingIfEdgeToEdgeEnabled(view: View) = view.applyNavBarPaddingIfEdgeToEdgeEnabled()

/**
 * True only for text that parses to a number above zero; null, "abc", "0" and "-5" all give false.
 */
fun String?.notZeroCheck(): Boolean {
    val value = this?.toDoubleOrNull()
    return value != null && value > 0.0
}

const val CARD_NUMBER_PREFIX = "XXXX XXXX XXXX "
/**
 * Keeps the last four characters after the fixed mask, so "1234567812345678" gives "XXXX XXXX XXXX
 * 5678". Four or fewer characters are returned as they are, and null or empty gives "".
 */
fun coverCardNumber(cardNumber: String?): String {
    return if (cardNumber.isNullOrEmpty()) {
        ""
    } else {
        if (cardNumber.length > 4) {
            "$CARD_NUMBER_PREFIX${cardNumber.substring(cardNumber.length - 4)}"
        } else {
            cardNumber
        }
    }
}

/**
 * Removes one leading 852 country code, with or without "+", so "+85291234567" and "85291234567"
 * both give "91234567". Any other string is returned unchanged.
 */
fun String.getPhoneNumber(): String {
    var phone = this

    if (this.startsWith("+852")) {
        phone = this.substring(4)
    } else if (this.startsWith("852")) {
        phone = this.substring(3)
    }

    return phone
}

/**
 * Maps a 1-based month to its English name; any value outside 1..12 falls back to "January".
 */
fun Int.getEnMonth(): String {
    return when (this) {
        1 -> "January"
        2 -> "February"
        3 -> "March"
        4 -> "April"
        5 -> "May"
        6 -> "June"
        7 -> "July"
        8 -> "August"
        9 -> "September"
        10 -> "October"
        11 -> "November"
        12 -> "December"
        else -> {
            "January"
        }
    }
}

/**
 * Short-name counterpart of getEnMonth; values outside 1..12 give "Jan".
 */
fun Int.getEnShortMonth(): String {
    return when (this) {
        1 -> "Jan"
        2 -> "Feb"
        3 -> "Mar"
        4 -> "Apr"
        5 -> "May"
        6 -> "Jun"
        7 -> "Jul"
        8 -> "Aug"
        9 -> "Sep"
        10 -> "Oct"
        11 -> "Nov"
        12 -> "Dec"
        else -> {
            "Jan"
        }
    }
}

/**
 * All three dates use 1-based months, hence the -1 for java.util.Calendar. The check is inclusive
 * at both ends.
 */
fun isCalendarInRange(
    calendar: com.haibin.calendarview.Calendar,
    minYear: Int,
    minYearMonth: Int,
    minYearDay: Int,
    maxYear: Int,
    maxYearMonth: Int,
    maxYearDay: Int
): Boolean {
    // A single Calendar is reused, and set leaves its time of day unchanged, so all three instants
    // share the same clock time and comparing their millis compares days only.
    val calendarT = Calendar.getInstance()
    calendarT.set(minYear, minYearMonth - 1, minYearDay)
    val start = calendarT.timeInMillis

    calendarT.set(maxYear, maxYearMonth - 1, maxYearDay)
    val end = calendarT.timeInMillis

    calendarT.set(calendar.year, calendar.month - 1, calendar.day)
    val mid = calendarT.timeInMillis
    return start <= mid && mid <= end
}


@SuppressLint("SimpleDateFormat")
fun getBetweenDates(start: String, end: String): MutableList<Date> {
    // Returns each day from start to end inclusive, parsed as yyyy-MM-dd; a start and end two days
    // apart gives three Dates. If end is before start, the list is empty.
    val result: MutableList<Date> = ArrayList()
    try {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val dBegin: Date? = sdf.parse(start)
        // If either string fails to parse, the ParseException is caught below and an empty list is
        // returned.
        val dEnd: Date? = sdf.parse(end)
        val calBegin = Calendar.getInstance()
        // 使用给定的 Date 设置此 Calendar 的时间
        dBegin?.let {
            calBegin.setTime(it)
        }
        val calEnd = Calendar.getInstance()
        // 使用给定的 Date 设置此 Calendar 的时间
        dEnd?.let {
            calEnd.setTime(it)
        }
        // Both calendars hold midnight times from parsed dates, so equality holds on the final day
        // and that day is included.
        while (calBegin.before(calEnd) || calBegin == calEnd) {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            result.add(calBegin.time)
            calBegin.add(Calendar.DAY_OF_YEAR, 1)
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return result
}

/**
 * Treats the decimal digits as yyyyMMdd and joins year, month and day with hyphens. A value with
 * fewer than eight digits makes subSequence throw.
 */
fun getTransactionDate(dateValue: Long): String {
    val dateValueTmp = dateValue.toString()
    val year = dateValueTmp.subSequence(0, 4)
    val month = dateValueTmp.subSequence(4, 6)
    val day = dateValueTmp.subSequence(6, 8)
    return "${year.toString()}-${month}-$day"
}

@SuppressLint("SimpleDateFormat")
fun getCalculationDay(
    startDateTime: Long,
    needDay: Int,
    needMonth: Int,
    needCalculateRealData: Boolean = false,
    call: (String, String, String, String) -> Unit
) {
    // Adds the offsets to the given epoch millis in the default time zone. The result goes to call
    // as the full yyyy-MM-dd string plus separate year, month and day strings.
    val startDate = Date(startDateTime)
    val progressToDatePlusOne =
        Calendar.getInstance().apply { time = startDate }
        // With needCalculateRealData, both offsets are applied even when they are -1. Otherwise -1
        // means skip, so needDay -1 with needMonth 1 moves one month only. Days are added before
        // months, so January 30 plus one day and one month lands on the last day of February,
        // because Calendar clamps the day.
        if(needCalculateRealData){
            progressToDatePlusOne.add(Calendar.DAY_OF_MONTH, needDay)
            progressToDatePlusOne.add(Calendar.MONTH,needMonth)
        }else{
            if(needDay != -1){
                progressToDatePlusOne.add(Calendar.DAY_OF_MONTH, needDay)
            }
            if(needMonth != -1){
                progressToDatePlusOne.add(Calendar.MONTH,needMonth)
            }
        }

    val progressToDatePlusOneValue = progressToDatePlusOne.time
    val formatter = SimpleDateFormat("yyyy-MM-dd")
    val yearFormatter = SimpleDateFormat("yyyy")
    val monthFormatter = SimpleDateFormat("MM")
    val dayFormatter = SimpleDateFormat("dd")

    val formattedDateTime = formatter.format(progressToDatePlusOneValue)
    val currentYearStr = yearFormatter.format(progressToDatePlusOneValue)
    val currentMonthStr = monthFormatter.format(progressToDatePlusOneValue)
    val currentDayStr = dayFormatter.format(progressToDatePlusOneValue)

    call(formattedDateTime, currentYearStr, currentMonthStr, currentDayStr)
}

/**
 * Keeps the second character and everything from index 7, so "91234567" gives "*1*****7". Text
 * shorter than seven characters throws inside and is returned unmasked.
 */
fun String.formatMobile(): String {
    try {
        val prefix = this.substring(1, 2)
        val subStr = this.substring(7, this.length)
        return "*${prefix}*****${subStr}"
    } catch (e: Exception) {
        return this
    }
}

/**
 * Keeps the first character and everything from index 5, so "A1234567" gives "A****567". Text
 * shorter than five characters is returned unmasked.
 */
fun String.formatHKID(): String {
    try {
        val upperCase = this.substring(0, 1)
        val subStr = this.substring(5, this.length)
        return "$upperCase****$subStr"
    } catch (e: Exception) {
        return this
    }
}

fun String.formatEmail(): String {
    val list = this.split("@")

    // format prefix
    var prefix = 0
    var prefixStr = ""
    list[0].toCharArray().forEach {
        if (prefix == 0) {
            prefixStr = it.toString()
        }

        if (prefix == 1) {
            prefixStr = "$prefixStr$it"
        }

        if (prefix > 1) {
            prefixStr = "$prefixStr*"
        }
        prefix++
    }

    // format domain
    var domain = 0
    var domainStr = ""
    list[1].split(".")[0].toCharArray().forEach {
        if (domain == 0) {
            domainStr = it.toString()
        }

        if (domain > 0) {
            domainStr = "$domainStr*"
        }
        domain++
    }

    // Everything after the first domain label, joined again with dots; for a domain without a dot
    // this is empty and the result ends in a bare ".".
    val pub = list[1].split(".").drop(1).joinToString(".")

    return "$prefixStr@$domainStr.$pub"
}

/**
 * Inserts a space after the first four characters, so "91234567" gives "9123 4567". Text shorter
 * than four characters throws.
 */
fun String.normalFormatMobile(): String {
    val prefix = this.substring(0, 4)
    val subStr = this.substring(4, this.length)
    return "$prefix $subStr"
}

/**
 * The field starts hidden with the closed-eye icon, and each tap on the right drawable toggles
 * visibility. The current state is read back from inputType, so the hidden and visible inputType
 * values must stay distinct.
 */
fun EditText.setEyeClick() {
    setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        R.drawable.ic_ebill_icon_glyph_password__closed,
        0
    )
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    transformationMethod = PasswordTransformationMethod.getInstance()

    this.onRightDrawableClicked {
        // Matches only the hidden state; the visible state uses TYPE_CLASS_TEXT alone.
        if (inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_ebill_icon_glyph_password__open,
                0
            )
            inputType = InputType.TYPE_CLASS_TEXT
            transformationMethod = HideReturnsTransformationMethod.getInstance()
            setSelection(text.length)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_ebill_icon_glyph_password__closed,
                0
            )
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
            setSelection(text.length)
        }
    }
}

/**
 * True as soon as any character falls in 0x4E00..0x9FA5, so a mixed string such as "a中" counts. An
 * empty string gives false.
 */
fun isChinese(str: String): Boolean {
    if (str.isEmpty()) {
        return false
    }
    for (c in str.toCharArray()) {
        if (c.code in 0x4E00..0x9FA5) {
            return true
        }
    }
    return false
}

@JvmName("setChineseValueFilterOn")
fun setChineseValueFilter(editText: EditText) = editText.setChineseValueFilter()

/**
 * Appends one filter after the existing ones, so length limits and other filters keep working;
 * calling this twice adds a second copy. A chunk that contains any Chinese character is rejected
 * whole, so pasting "ab中" inserts nothing.
 */
fun EditText.setChineseValueFilter() {
    val oldFilters = this.filters
    val newFilters = arrayOfNulls<InputFilter>(oldFilters.size + 1)

    for (i in newFilters.indices) {
        newFilters[i] = if (i < oldFilters.size) {
            oldFilters[i]
        } else {
            // drops any input that contains Chinese characters
            InputFilter { source, _, _, _, _, _ ->
                if (source.isNullOrEmpty() || isChinese(source.toString())) {
                    ""
                } else {
                    source
                }
            }
        }
    }

    this.filters = newFilters
}

/**
 * Ties arrow visibility to the enabled state.
 */
fun PowerSpinnerView.isEnabled(enabled: Boolean) {
    isEnabled = enabled
    showArrow = enabled
}

fun TextView.setIconAndTitleByCategory(cat: String?, caNo: String? = null, showCa: Boolean = true) {

    // A null category defaults to "RT", and the value is upper-cased and trimmed, so " ev "
    // matches "EV". Only "EV" changes the title; "NRT" changes only the icon, and every other
    // value gets the home icon.
    val category = (cat ?: "RT").uppercase(Locale.ROOT).trim()
    val customerAccount = caNo ?: ""
    // 默认标题
    var title = LanguageStrings.getString(R.string.home_bills_paper_bill)
    // 根据类型设置标题与图标
    when (category) {
        "EV" -> {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ebill_ui_send_email_grey,0,0,0)
            title = LanguageStrings.getString(R.string.home_bills_ebill_bill)
        }
        "NRT" -> {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ebill_bills_hongkongdollar,0,0,0)
        }
        else -> {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ebill_ebill_light_icon_home,0,0,0)
        }
    }

    if (showCa) {
        val normalColor = ContextCompat.getColor(context, R.color.c10_red_light)
        val builder = SpannableStringBuilder().append(title)
        val customerColorSpan: ForegroundColorSpan = ForegroundColorSpan(normalColor)
        // The span starts after the title, so only the appended account-number text is coloured.
        val startIndex = builder.length
        // The format uses the default locale; a null caNo is shown as an empty value.
        val caNoText = String.format( LanguageStrings.getString(R.string.home_bill_list_item_ca_number), customerAccount)
        builder.append(caNoText)
        builder.setSpan(customerColorSpan, startIndex, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        this.text = builder
    } else {
        text = title
    }
}

/**
 * Views that are not TextViews are ignored. textColor is a colour resource id and is resolved
 * without a theme.
 */
fun View.setNewStyle(resId: Int, textColor: Int? = null){
    if(this is TextView){
        setTextAppearance(resId)
        setLineSpacing(0f, 1.1f)
        textColor?.let{ setTextColor(resources.getColor(textColor,null)) }
    }
}

/**
 * Adds up the top offsets of the view and its ancestors until this scroll view is reached, giving
 * the view's position inside the scroll content, then scrolls there minus offset pixels. At most
 * 10 ancestors are climbed; if the scroll view is not found within them, the sum covers only those
 * levels.
 */
fun NestedScrollView.smoothScrollTo(view: View, offset: Int = 16) {
    // view 距离 ScrollView 顶部的距离
    var scrollTo = view.top
    var parent = view.parent
    // 最多向上寻找 10 层
    var times = 10
    // 开始向上寻找ScrollView
    while (times > 0) {
        // The cast throws if an ancestor is not a View, which happens when the climb passes the
        // view hierarchy's root without meeting this scroll view.
        val parentView = parent as View
        if (parentView === this) {
            // 找到ScrollView停止寻找
            break
        } else {
            // 累加所有View的距离值
            scrollTo += parentView.top
        }
        parent = parentView.parent
        times--
    }
    // 滚动到view位置
    smoothScrollTo(0, scrollTo - offset)
}

fun Int?.orZero(): Int {
    return this ?: 0
}

/**
 * Empty entries are skipped, and the separator follows each kept entry unless it equals the list's
 * last element. So ["a", "", "b"] gives "a\n\nb", while ["a", "b", ""] gives "a\n\nb\n\n".
 */
fun List<String>.toStringWithSeparate(separate: String = "\n\n"): String {
    return StringBuilder().apply {
        this@toStringWithSeparate.forEach {
            if (!it.isNullOrEmpty()) {
                append(it)
                if (it != this@toStringWithSeparate.last()) {
                    append(separate)
                }
            }
        }
    }.toString()
}

fun String?.toNonNull(): String {
    return this ?: ""
}

/**
 * Builds a yyyy-MM-dd string from the calendar's 1-based month and day and looks for an equal
 * Date. Date equality compares millis, so list entries must carry the same time value that
 * DateUtils.stringToDate returns.
 */
fun isInLastMeterUnableDateList(list: List<Date>, calendar: com.haibin.calendarview.Calendar): Boolean {
    val needCheckDate = DateUtils.stringToDate("${calendar.year}-${calendar.month}-${calendar.day}", "yyyy-MM-dd")
    return list.contains(needCheckDate)
}

/**
 * Inputs of four or fewer characters are returned unmasked. When the length is a multiple of
 * three, the middle is replaced by two stars: "123456789" gives "12**789". Otherwise it is
 * replaced by four stars: "1234567890" gives "123****890".
 */
fun formatCa(input: String): String {
    return if (input.length > 4) {
        return if (input.length % 3 == 0) {
            val oneThird = input.length / 3
            val firstPart = input.substring(0, oneThird - 1)
            val secondPart = input.substring(oneThird + 3)
            "$firstPart**$secondPart"
        } else {
            val oneThird = input.length / 3
            val firstPart = input.substring(0, oneThird)
            val secondPart = input.substring(oneThird + 4)
            "$firstPart****$secondPart"
        }
    } else {
        input
    }
}

fun Long?.orZero(): Long {
    return this ?: 0L
}

/**
 * True when the picked file name ends with any listed suffix, ignoring case, so "a.PDF" matches
 * ".pdf". A null fileName gives false.
 */
fun FileSelectResult.checkFileFormatValid(validFileFormat: Array<String>): Boolean {
    return validFileFormat.filter {
        fileName?.endsWith(suffix = it, ignoreCase = true) == true
    }.isNullOrEmpty().not()
}

/**
 * The suffix is matched against the whole path, ignoring case.
 */
fun File.checkFileFormatValid(validFileFormat: Array<String>): Boolean {
    return validFileFormat.filter {
        path.endsWith(suffix = it, ignoreCase = true)
    }.isNullOrEmpty().not()
}

/**
 * The limit is inclusive and uses the same units as fileSize.
 */
fun FileSelectResult.checkFileSizeValid(maxFileSize: Long): Boolean {
    return fileSize <= maxFileSize
}

/**
 * File.length() is in bytes and returns 0 for a missing file, so a missing file passes this check.
 */
fun File.checkFileSizeValid(maxFileSize: Long): Boolean {
    return length() <= maxFileSize
}

/**
 * Replaces everything up to and including the first "/content/clphk-postlogin/language-masters"
 * with "services", so "/content/clphk-postlogin/language-masters/en/page" becomes
 * "services/en/page". Strings without that marker are returned unchanged.
 */
fun String.convertToAemExternalUrl(): String {
    val index: Int = indexOf("/content/clphk-postlogin/language-masters")
    var convertedUrlString = this

    if (index != -1) { // Substring found
        val startIndex: Int = index + "/content/clphk-postlogin/language-masters".length
        val pathFromServices: String = convertedUrlString.substring(startIndex)
        convertedUrlString = "services$pathFromServices"
    }

    return convertedUrlString

}

/**
 * Unparsable text, including comma-grouped numbers, formats as zero with two decimals.
 */
fun String.keepTwoDigits() =
    try {
        this.toDouble().keepTwoDigits()
    } catch (e: Exception) {
        0.0.keepTwoDigits()
    }


/**
 * On a parse failure, the fallback always uses two decimals, whatever digit is passed.
 */
fun String.toDollarString(digit: Int = 2) =
    try {
        this.toDouble().toDollarString(digit)
    } catch (e: Exception) {
        0.0.toDollarString()
    }

/**
 * The allowed suffixes come from GlobalFields.EEUS_UPLOAD_DOCUMENT_FILE_TYPE and are matched
 * case-insensitively at the end of fileName.
 */
fun FileUploadDocModel.checkFileFormatValid(): Boolean {
    return GlobalFields.EEUS_UPLOAD_DOCUMENT_FILE_TYPE.filter {
        fileName.endsWith(suffix = it, ignoreCase = true)
    }.isNullOrEmpty().not()
}

/**
 * 10485760 is 10 × 1024 × 1024, and the limit is inclusive.
 */
fun FileUploadDocModel.checkFileSizeValid(): Boolean {
    // 10 MB
    return fileSize <= 10485760L
}

// The same checks called with the document as argument (the upload adapters).
@JvmName("checkDocFileFormatValid")
fun checkFileFormatValid(item: FileUploadDocModel): Boolean = item.checkFileFormatValid()

@JvmName("checkDocFileSizeValid")
fun checkFileSizeValid(item: FileUploadDocModel): Boolean = item.checkFileSizeValid()

@JvmName("checkResultFileFormatValid")
fun checkFileFormatValid(result: FileSelectResult, validFileFormat: Array<String>): Boolean = result.checkFileFormatValid(validFileFormat)

@JvmName("checkFileFileFormatValid")
fun checkFileFormatValid(file: File, validFileFormat: Array<String>): Boolean = file.checkFileFormatValid(validFileFormat)

@JvmName("checkResultFileSizeValid")
fun checkFileSizeValid(result: FileSelectResult, maxFileSize: Long): Boolean = result.checkFileSizeValid(maxFileSize)

@JvmName("checkFileFileSizeValid")
fun checkFileSizeValid(file: File, maxFileSize: Long): Boolean = file.checkFileSizeValid(maxFileSize)

/**
 * The tap area is the whole right padding strip, which includes the drawable. Touches there are
 * consumed on every action, so the EditText's own touch handling does not run for them, and
 * onClicked fires only on ACTION_UP.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.onRightDrawableClicked(onClicked: (EditText) -> Unit) {
    this.setOnTouchListener { view, event ->
        if (view is EditText) {
            // touch falls on the right drawable area
            if (event.x >= view.width - view.totalPaddingRight) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                return@setOnTouchListener true
            }
        }
        false
    }
}

fun String.isValidUri(): Boolean {
    try {
        val uri = Uri.parse(this)
        return uri != null && uri.scheme != null && uri.host != null
    } catch (e: Exception) {
        return false
    }
}

/**
 * Allows 1 to 20 characters from ASCII letters, digits, underscore, "@", dot and hyphen.
 */
fun checkLoginName(targetString: String):Boolean{
    return Regex("^[a-zA-Z0-9_@.-]{1,20}$").matches(targetString)
}

/**
 * Replaces the first angle-bracket tag with values[0], then the next remaining tag with values[1],
 * and so on. Extra values are ignored and leftover tags stay. Values are escaped, so "$" and "\"
 * are inserted literally: "Hi <name>, pay <amt>" with ["A", "5"] gives "Hi A, pay 5".
 */
fun String.replaceTag(values: Array<String>): String {
    if (this.isEmpty() || values.isEmpty()) {
        return this
    }

    val pattern = "<[^<>]+>"
    val regex = Regex(pattern)

    var replacedString = this
    var matchResult = regex.find(replacedString)

    for (i in values.indices) {
        if (matchResult != null) {
            replacedString = replacedString.replaceFirst(regex, Regex.escapeReplacement(values[i]))
            matchResult = regex.find(replacedString)
        } else {
            break
        }
    }

    return replacedString
}

/**
 * The whole string must be one or more ASCII letters, digits, printable ASCII punctuation or
 * whitespace.
 */
fun checkLetterNSymbol(targetString: String): Boolean {
    return Regex("^[A-Za-z0-9!\"#\$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~\\s]+$")
        .matches(targetString)
}

/**
 * Uses the same pattern as checkLetterNSymbol.
 */
fun isEnglishOrSymbolNumber(targetString: String): Boolean {
    return Regex("^[A-Za-z0-9!\"#\$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~\\s]+$")
        .matches(targetString)
}

/**
 * Allows only letters, digits, space and the characters & ( ) . / -; an empty string fails.
 */
fun isEnglishNameOnBankStatement(targetString: String): Boolean {
    val pattern = "^[a-zA-Z0-9 &()./-]+$"
    return targetString.matches(Regex(pattern))
}

/**
 * Allows only letters and spaces; an empty string fails.
 */
fun isEnglish(targetString: String): Boolean {
    return Regex("^[a-zA-Z ]+$").matches(targetString)
}

/**
 * Accepts an optional minus, 1 to 10 integer digits and an optional 1- or 2-digit fraction.
 * "-12.5" passes, while "12." and "1,000" fail.
 */
fun checkLastBillAmount(targetString: String): Boolean {
    return Regex("^-?\\d{1,10}(\\.\\d{1,2})?$").matches(targetString)
}

/**
 * Uses the typed Bundle getter from API 33 and the untyped one before that; on older versions a
 * value of another type becomes null through the safe cast.
 */
inline fun <reified T : Parcelable> getParcelable(bundle: Bundle, key: String, className: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(key, className) else bundle.getParcelable<Parcelable>(key) as? T

inline fun <reified T : Serializable> getSerializable(bundle: Bundle, key: String, className: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable(key, className) else bundle.getSerializable(key) as? T

/**
 * Pads 0..999 to four digits: 7 gives "0007", 42 gives "0042" and 123 gives "0123". Values of 1000
 * and above still get one leading zero, so 1234 gives "01234".
 */
fun Int.toFourDigital(): String {
    return if (this < 10) {
        "000$this"
    } else if (this in 10 until 100) {
        "00$this"
    } else {
        "0$this"
    }
}

/**
 * Multiplies by ten and adds a leading zero for values below ten, so 5 gives "050" and 12 gives
 * "120".
 */
fun Int.toThreeDigital(): String {
    return try {
        if (this > 9) {
            (this * 10).toString()
        } else {
            "0${this * 10}"
        }
    } catch (e: Exception) {
        this.toString()
    }
}

/**
 * Pads values below ten to two digits, so 7 gives "07".
 */
fun Int.toTwoDigital(): String {
    return if (this < 10) "0$this" else this.toString()
}

/**
 * The information dialog of a screen's subtitle icon: the message with an OK button, or the
 * title and button texts whose ids are given (0 for none / the default OK).
 */
fun android.content.Context.showInfoDialog(activity: android.app.Activity, kind: Int, titleRes: Int, buttonRes: Int, message: String) {
    // The message is shown as given, while the title and button text come from LanguageStrings.
    // The button has no listener, so pressing it only dismisses the dialog.
    val builder = androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(message)
    if (titleRes != 0) builder.setTitle(LanguageStrings.getString(titleRes))
    builder.setPositiveButton(LanguageStrings.getString(if (buttonRes != 0) buttonRes else R.string.ok), null)
    builder.show()
}
