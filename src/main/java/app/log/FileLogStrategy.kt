package app.log

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Appends each line, with its time, priority and tag, to logs/log_<kind>.txt in the app's files. */
class FileLogStrategy(context: Context, kind: Int) : LogStrategy {
    private val file = File(File(context.filesDir, "logs"), "log_$kind.txt")
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @Synchronized
    override fun log(priority: Int, tag: String?, message: String) {
        file.parentFile?.mkdirs()
        file.appendText("${timeFormat.format(Date())} $priority ${tag ?: ""} $message\n")
    }
}
