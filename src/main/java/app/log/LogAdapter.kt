package app.log

/** Receives every line Logger2 prints that it declares loggable. */
interface LogAdapter {
    fun isLoggable(priority: Int, tag: String?): Boolean

    fun log(priority: Int, tag: String?, message: String)
}
