/*
 * Builds one text per call, adding any throwable's stack trace after " : ", and offers it to each
 * listener in list order.
 */
package app.log

import android.util.Log

/** Hands each line to the adapters that want it. */
class LogPrinter {
    val listeners: MutableList<LogAdapter> = mutableListOf()

    fun println(priority: Int, message: String, throwable: Throwable? = null) {
        val text = if (throwable != null) message + " : " + Log.getStackTraceString(throwable) else message
        for (adapter in listeners) {
            // Adapters are always asked, and called, with a null tag.
            if (adapter.isLoggable(priority, null)) adapter.log(priority, null, text)
        }
    }
}
