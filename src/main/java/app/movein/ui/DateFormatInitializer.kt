/*
 * Holds three shared actions. When invoked, one sets MoveInStatusHelper.DATE_FORMAT to the English
 * pattern, one to the Chinese pattern, and any other index does nothing.
 */
package app.movein.ui

class DateFormatInitializer(private val index: Int) : () -> Unit {
    companion object {
        val ENGLISH_DATE_FORMAT = DateFormatInitializer(0)
        val CHINESE_DATE_FORMAT = DateFormatInitializer(1)
        val NO_OP_ACTION = DateFormatInitializer(2)
    }

    override fun invoke() {
        when (index) {
            0 -> MoveInStatusHelper.DATE_FORMAT = "d MMM yyyy"
            1 -> MoveInStatusHelper.DATE_FORMAT = "yyyy年M月d日"
            else -> { }
        }
    }
}
