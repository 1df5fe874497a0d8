/*
 * Writes one of two patterns into the summary screen's dateFormat: mode 0 gives day, short month
 * and year, and any other mode gives the Chinese year-month-day pattern.
 */
package app.moveout.refund

import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutSummaryScreen
import kotlin.jvm.internal.Lambda

// 按语言设置日期格式
class DateFormatSetter(
    private val screen: MoveOutSummaryScreen,
    private val mode: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (mode) {
            0 -> {

                screen.dateFormat = "d MMM yyyy"
                Unit
            }
            else -> {

                screen.dateFormat = "yyyy年M月d日"
                Unit
            }
        }
    }

}
