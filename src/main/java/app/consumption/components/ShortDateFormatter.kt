/*
 * Turns a date string into a short label and falls back to the input on any problem. Input without
 * exactly three dash-separated parts, or with a non-numeric month, comes back unchanged; the day
 * part is kept as written.
 */
package app.consumption.components

import com.belvavex.clp_revamp.modules.common.getEnShortMonth

/**
 * 短日期格式化：yyyy-MM-dd -> 英文短月份 + 日
 */
internal fun shortDate(dateValue: String): String {
    return try {
        val parts = dateValue.split("-")
        if (parts.size == 3) {
            val month = parts[1].toInt().getEnShortMonth()
            "$month ${parts[2]}"
        } else {
            dateValue
        }
    } catch (e: Exception) {
        dateValue
    }
}
