package app.text

/** The Kotlin string helpers the code calls under their shrunk names. */
object StringsKt {
    /** Whether the two strings are equal (both null counts as equal). */
    @JvmStatic
    fun e(a: String?, b: String?): Boolean = a == b
}

/** Whether the two strings are equal (the shrunk StringsKt.e called as an extension). */
fun String?.e(other: String?): Boolean = this == other
