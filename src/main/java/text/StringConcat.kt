package text

/** String joining the no-meter / disconnected alert uses for its message lines. */
object StringConcat {
    fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String =
        builder.append(first).append(second).toString()

    fun concat3(first: String?, second: String?, third: String?): String = "$first$second$third"
}
