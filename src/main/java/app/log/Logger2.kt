/*
 * Forwards each call at a fixed priority to one shared LogPrinter; while its listeners list is
 * empty, every line is dropped.
 */
package app.log

import android.util.Log

/** The app's logger; the lines go to the adapters added to printer. */
object Logger2 {
    /**
     * JvmField exposes printer to Java callers as a plain static field, so they can register
     * adapters directly.
     */
    @JvmField
    val printer = LogPrinter()

    /**
     * True once any adapter is registered, whatever priorities that adapter accepts.
     */
    val isEnabled: Boolean get() = printer.listeners.isNotEmpty()

    @JvmStatic
    fun log(message: String) = printer.println(Log.DEBUG, message)

    @JvmStatic
    fun log(throwable: Throwable, message: String) = printer.println(Log.ERROR, message, throwable)

    @JvmStatic
    fun logMessage(message: String) = printer.println(Log.DEBUG, message)

    @JvmStatic
    fun logError(throwable: Throwable, message: String) = printer.println(Log.ERROR, message, throwable)

    @JvmStatic
    fun logException(throwable: Throwable, message: String) = printer.println(Log.ERROR, message, throwable)

    /**
     * The only error call that takes a nullable throwable; with null, just the message is printed.
     */
    @JvmStatic
    fun exception(message: String, throwable: Throwable?) = printer.println(Log.ERROR, message, throwable)

    @JvmStatic
    fun error(message: String) = printer.println(Log.ERROR, message)

    @JvmStatic
    fun warn(message: String) = printer.println(Log.WARN, message)

    @JvmStatic
    fun info(message: String) = printer.println(Log.INFO, message)
}
