/*
 * Formats one log line: an optional thread-name line, up to methodCount stack frames, then the
 * message. It writes the result under the base tag, with any per-call tag joined by a hyphen.
 */
package app.log

import android.util.Log

/**
 * How a log line is written: under tag, with the calling thread and methods when asked for, to
 * logStrategy (logcat when none is set).
 */
class PreferencesStore private constructor(builder: Builder) {
    private val showThreadInfo = builder.showThreadInfo
    private val methodCount = builder.methodCount
    private val methodOffset = builder.methodOffset
    private val tag = builder.tag
    private val logStrategy = builder.logStrategy

    fun log(priority: Int, onceOnlyTag: String?, message: String) {
        val lines = StringBuilder()
        if (showThreadInfo) lines.append("Thread: ").append(Thread.currentThread().name).append('\n')
        val trace = Thread.currentThread().stackTrace
        // Skips STACK_OFFSET plus methodOffset frames, capped at the trace size. With offset 0 and
        // the default methodCount 2, the frames at indices 5 and 6 are printed.
        val start = (methodOffset + STACK_OFFSET).coerceAtMost(trace.size)
        for (element in trace.drop(start).take(methodCount)) {
            lines.append(element.className).append('.').append(element.methodName)
                .append(" (").append(element.fileName).append(':').append(element.lineNumber).append(")\n")
        }
        lines.append(message)
        // A null or empty per-call tag keeps the base tag; "net" with the default tag gives
        // "PRETTY_LOGGER-net".
        val fullTag = if (onceOnlyTag.isNullOrEmpty()) tag else "$tag-$onceOnlyTag"
        logStrategy?.log(priority, fullTag, lines.toString()) ?: Log.println(priority, fullTag, lines.toString())
    }

    class Builder {
        var showThreadInfo: Boolean = true
        var methodCount: Int = 2
        var methodOffset: Int = 0
        var tag: String = "PRETTY_LOGGER"
        var logStrategy: LogStrategy? = null

        fun build(): PreferencesStore = PreferencesStore(this)
    }

    companion object {
        private const val STACK_OFFSET = 5

        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
