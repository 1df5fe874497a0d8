/*
 * Writes the experience-platform extensions' log lines to Logcat under one tag, at verbose, debug,
 * warning or error priority. The public entry points differ only in priority: log and logDebug
 * forward to debug, logWarning forwards to warning, and all of them end in write.
 */
package logging

import android.util.Log

/**
 * The log of the experience-platform extensions: "<extension>/<source> - <message>" under one tag,
 * the message formatted with params when there are any.
 */
object ExtensionLogger {
    private const val TAG = "AdobeExperienceSDK"

    @JvmStatic
    fun trace(extension: String, source: String, format: String, vararg params: Any?) =
        write(Log.VERBOSE, extension, source, format, params)

    @JvmStatic
    fun debug(extension: String, source: String, format: String, vararg params: Any?) =
        write(Log.DEBUG, extension, source, format, params)

    @JvmStatic
    fun warning(extension: String, source: String, format: String, vararg params: Any?) =
        write(Log.WARN, extension, source, format, params)

    @JvmStatic
    fun error(extension: String, source: String, format: String, vararg params: Any?) =
        write(Log.ERROR, extension, source, format, params)

    @JvmStatic
    fun log(extension: String, source: String, format: String, vararg params: Any?) =
        debug(extension, source, format, *params)

    @JvmStatic
    fun logDebug(extension: String, source: String, format: String, vararg params: Any?) =
        debug(extension, source, format, *params)

    @JvmStatic
    fun logWarning(extension: String, source: String, format: String, vararg params: Any?) =
        warning(extension, source, format, *params)

    private fun write(priority: Int, extension: String, source: String, format: String, params: Array<out Any?>) {
        // Formatting is skipped when there are no params, so "100% done" prints as is. With
        // params, a bad format specifier makes String.format throw.
        val message = if (params.isEmpty()) format else String.format(format, *params)
        Log.println(priority, TAG, "$extension/$source - $message")
    }
}
