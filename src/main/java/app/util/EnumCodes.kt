package app.util

/** The app's int-coded enums number their values from 1. */
object EnumCodes {
    /** The 0-based position of code: 1 gives 0. */
    @JvmStatic
    fun ordinal(code: Int): Int = code - 1

    /** The codes of an enum of count values: 1..count. */
    @JvmStatic
    fun codes(count: Int): IntArray = IntArray(count) { it + 1 }
}
