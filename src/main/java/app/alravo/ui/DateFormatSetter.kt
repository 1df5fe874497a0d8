package app.alravo.ui

import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen

/**
 * Sets the date format of MoveOutMoveInSummaryScreen:
 *  kind 0 -> dateFormat = "d MMM yyyy"
 *  otherwise -> dateFormat = "yyyy年M月d日"
 */
class DateFormatSetter(
    private val screen: MoveOutMoveInSummaryScreen,
    private val kind: Int
) : () -> Unit {

    /**
     * Kind 0 selects the day-month-year pattern; every other kind selects the year-month-day
     * pattern with CJK unit characters.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                screen.dateFormat = "d MMM yyyy"
            }
            else -> {
                screen.dateFormat = "yyyy年M月d日"
            }
        }
    }
}
