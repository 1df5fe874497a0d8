package app.log

/** Where a formatted log line finally goes. */
interface LogStrategy {
    fun log(priority: Int, tag: String?, message: String)
}
