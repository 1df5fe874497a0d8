/*
 * Stateless helpers kept in a companion object: text-length weighting by character class, mapping
 * region names to codes or full English names, trimming a leading 852 dialing code, dp/sp to pixel
 * conversion, screen width, URL file extensions, MD5 hex, language-based branching, month-label
 * formatting and soft-keyboard hiding. The only shared members are two regex constants. Language
 * choices come from either LanguageManager.getSavedLanguage() or LocaleManager.currentLanguage,
 * and localized region names come from LanguageStrings.
 */
package com.belvavex.clp_revamp.modules.common.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.LanguageManager
import java.security.MessageDigest
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale
import kotlin.math.roundToInt

class ClpUtils {
  companion object {
    /** The price text of an information message, as given. */
    fun getMobilePrice(text: String): String = text

    /**
     * 持续时间
     */
    fun waiting(millisInFuture: Long,
                countDownInterval: Long = 500,
                tick: (Long) -> Unit = {},
                finish: () -> Unit) {
        // The timer starts at once and is not returned, so the caller cannot cancel it. Tick and
        // finish run until it ends on its own.
        object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                tick.invoke(millisUntilFinished)
            }
            override fun onFinish() {
                finish.invoke()
            }
        }.start()
    }


    /**
     * Matches a whole string of ASCII letters and spaces. The callers apply it to one UTF-16 unit
     * at a time.
     */
    private const val ENGLISH_REGEX = "^[a-zA-Z ]+$"
    private const val CHINESE_REGEX = "[\u0391-\uFFE5]"

    // 仅取最后一个字符：英文字母或空格返回3，否则返回1；空字符串返回0
    fun startSearchLength(value: String): Int {
        val valueLength = value.length
        var strLength = 0
        var i = 0
        while (i < valueLength) {
            val temp: String = value.substring(i, i + 1)
            if (Regex(ENGLISH_REGEX).matches(temp)) {
                strLength = 3
            } else {
                strLength=1
            }
            i++
        }
        return strLength
    }
    // 工具函数：统计混合语言字符串长度
    // 支持：英文字符（长度计为1）、中文字符（长度计为3）
    fun getStrLength(value: String): Int {
        val valueLength = value.length

        var strLength = 0

        var i = 0
        // Each UTF-16 unit is tested on its own, so "a中" gives 1 + 3 = 4. A surrogate pair counts
        // as two units.
        while (i < valueLength) {
            val temp: String = value.substring(i, i + 1)
            if (Regex(CHINESE_REGEX).matches(temp)) {
                strLength += 3
            } else {
                strLength += 1
            }
            i++
        }
        return strLength
    }

    /**
     * The input is compared case-insensitively with the localized names for R.string.hk, kl and
     * nt. The result is "HK", "KL" or "NT", or "" when nothing matches.
     */
    fun convertToAbbrevWithRegion(region: String): String {
        val upRegion=region.uppercase();
        return when  {
            upRegion == LanguageStrings.getString(R.string.hk).uppercase() -> "hk".uppercase()
            upRegion == LanguageStrings.getString(R.string.kl).uppercase()  -> "kl".uppercase()
            upRegion == LanguageStrings.getString(R.string.nt).uppercase() -> "nt".uppercase();
            else -> ""
        }
    }

    fun containsEnglishWholeWord(content: String, target: String): Boolean {
        // The target is put into the pattern unescaped, and whitespace is required on both sides.
        // So "go home" with target "go" gives false, because a word at the start or end never
        // matches.
        val regex = """\s${target}\s""".toRegex()
        return regex.containsMatchIn(content)
    }

    fun convertToWithRegionFull(region: String): String {
        val upRegion=region.uppercase();
        return when  {
            upRegion == LanguageStrings.getString(R.string.hk).uppercase() -> "HONG KONG".uppercase()
            upRegion == LanguageStrings.getString(R.string.kl).uppercase()  -> "KOWLOON".uppercase()
            upRegion == LanguageStrings.getString(R.string.nt).uppercase() -> "NEW TERRITORIES".uppercase();
            else -> ""
        }
    }

    /**
     * Reverses the abbreviation mapping case-insensitively, so "Kl" gives "KOWLOON" and an unknown
     * code gives "".
     */
    fun convertToFullWithRegion(region: String): String {
        val upRegion=region.lowercase();
        return when  {
            upRegion == "hk" -> "HONG KONG"
            upRegion == "kl"  -> "KOWLOON"
            upRegion == "nt" -> "NEW TERRITORIES"
            else -> ""
        }
    }

    fun formatPhoneNumber(content: String): String{
        // Only input longer than 8 characters is trimmed. "85212345678" loses its first three
        // characters after trim() and "+85212345678" loses four, both giving "12345678".
        var c=if(content.length > 8) content else null;
        var resultTemp= c?.let { str ->
           if(str.contains("852") && !str.contains("+852")){
               str.trim().substring(3)
           }else if(str.startsWith("+852")){
               str.trim().substring(4)
           }else str
       }?:content
        // Input shorter than 6 characters returns "". Lengths 6 to 8 come back unchanged.
        val shortContent=if(content.length < 6) content else null;
        return shortContent?.let { "" }?:resultTemp
    }

    fun dpToPx(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest pixel, so 3 dp at density 2.625 gives 7.875, which becomes 8.
        return (dp * scale).roundToInt()
    }

     fun spToPx(context: Context, spValue: Float): Int {
        val density: Float = context.resources.displayMetrics.density
        // Scales by display density and rounds half up by adding 0.5 before truncating. For
        // example, 14 at density 2.0 gives 28.
        return (spValue * density + 0.5f).toInt()
    }

    fun getScreenWidth(context: Context): Int {
        var screenWidth = 0
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // On API 30 and above, the width comes from the current window bounds. Older versions read
        // the default display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val bounds = metrics.bounds
            screenWidth = bounds.width()

        } else {
            val metrics = DisplayMetrics ()
            windowManager.defaultDisplay.getMetrics(metrics)
            screenWidth = metrics.widthPixels
        }
        return screenWidth
    }

    fun getFileExtension(url: String): String {
        val uri = Uri.parse(url)
        val path = uri.path ?: return ""

        // Only the URI path is searched, so a query string is ignored and "x/a.jpg?s=1" gives
        // "jpg". A missing dot or a trailing dot gives "".
        return path.lastIndexOf('.')
            .takeIf { it >= 0 && it < path.length - 1 }
            ?.let { path.substring(it + 1) } ?: ""
    }

    fun md5(input:String): String{
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(input.toByteArray())
        // Each byte becomes two lowercase hex digits, giving 32 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun switchLanguageAction(languageModule: LanguageManager, enCall: ()->Unit, zhCall: ()->Unit){
       // Only the exact saved value "en" runs enCall. Every other value runs zhCall.
       if(languageModule.getSavedLanguage() == "en") {
           enCall.invoke();
       }else {
           zhCall.invoke();
       }
   }

    fun convertDateRangeToChinese(dateRange: String): String {
        return try {

            val englishFormatter = DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .appendPattern("MMM yyyy")
                .toFormatter(Locale.ENGLISH)

            val chineseFormatter = DateTimeFormatter.ofPattern("yyyy年MMM", Locale.CHINESE)


            // Expects "MMM yyyy - MMM yyyy" with month names matched case-insensitively. Fewer
            // than two parts or a parse failure makes the catch return "-".
            val dates = dateRange.split("-").map { it.trim() }

            val startDate = YearMonth.parse(dates[0], englishFormatter).atDay(1)
            val endDate = YearMonth.parse(dates[1], englishFormatter).atDay(1)


            "${startDate.format(chineseFormatter)} - ${endDate.format(chineseFormatter)}"
        } catch (e: Exception) {
            "-"
        }
    }

    fun getMonthRange(
        currentDate: LocalDate = LocalDate.now(),
        monthCount: Int = 15
    ): List<String> {
        if (monthCount <= 0) return emptyList()

        // Any language other than "en" uses the Chinese pattern.
        val (localePattern, locale) = when (LocaleManager.currentLanguage) {
            "en" -> Pair("MMM yyyy", Locale.ENGLISH)
            else -> Pair("yyyy年MMM", Locale.CHINESE)
        }
        val formatter = DateTimeFormatter.ofPattern(localePattern, locale)
        // Offsets run downward, so the list is oldest first. With monthCount 3 it holds the months
        // two back, one back and the current one.
        return try {
            (monthCount - 1 downTo 0).map { offset ->
                currentDate.minusMonths(offset.toLong()).format(formatter)
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun hideKeyboard(v: View, token: IBinder?, context: Context) {
        if (v is EditText) {
            v.clearFocus()
        }
         // Focus is cleared from an EditText even without a token, but the keyboard is hidden only
         // when a window token is given.
         if (token != null) {
             val imm: InputMethodManager = context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
             imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left: Int = l[0]
            val top: Int = l[1]
            val bottom: Int = top + v.height
            val right: Int = left + v.width
            // Edges use strict comparisons, so a touch exactly on the border counts as outside and
            // returns true. Views that are not an EditText always give false.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }


  }
}
