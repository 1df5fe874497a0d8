package app.log

/** Writes every line through its format strategy, whose log strategy keeps it in a file. */
class FileLogAdapter(private val formatStrategy: PreferencesStore) : LogAdapter {
    override fun isLoggable(priority: Int, tag: String?): Boolean = true

    override fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }
}
