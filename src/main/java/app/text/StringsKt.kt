package app.text

/** The Kotlin string helpers the code calls. */
object StringsKt {
    /** Whether the two strings are equal (both null counts as equal). */
    @JvmStatic
    fun areEqual(a: String?, b: String?): Boolean = a == b
}

/** Whether the two strings are equal (StringsKt.areEqual called as an extension). */
fun String?.isEqualTo(other: String?): Boolean = this == other
