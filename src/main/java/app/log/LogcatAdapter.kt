package app.log

/** Prints every line to logcat through its format strategy. */
class LogcatAdapter(private val formatStrategy: PreferencesStore) : LogAdapter {
    override fun isLoggable(priority: Int, tag: String?): Boolean = true

    override fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }
}
