/*
 * Wraps java.util.Timer so that only one timeout is pending per instance, with isRunning guarded
 * by lock.
 */
package app.core

import com.adobe.marketing.mobile.AdobeCallback
import java.util.Timer
import logging.ExtensionLogger

class NamedTimer(val debugName: String) {
    var isRunning = false
    var timer: Timer? = null
    val lock: Any = Any()

    /**
     * isRunning is reset even when cancel throws, so schedule can run again afterwards. The timer
     * field is left as it is.
     */
    fun cancel() {
        synchronized(lock) {
            try {
                timer?.cancel()
                ExtensionLogger.trace(
                    "Analytics", "TimerState",
                    "%s timer was canceled", debugName
                )
            } catch (e: Exception) {
                ExtensionLogger.warning(
                    "Analytics", "TimerState",
                    "Error cancelling %s timer, failed with error: (%s)", debugName, e
                )
            }

            isRunning = false
        }
    }

    /**
     * While isRunning is set, further calls only log. Otherwise a new Timer thread named debugName
     * is created, and it runs DueDateLayoutListener once after timeoutMs. A negative timeout makes
     * Timer.schedule throw IllegalArgumentException, which is caught and logged as a warning.
     */
    fun schedule(timeoutMs: Long, callback: AdobeCallback<*>) {
        synchronized(lock) {
            if (!isRunning) {
                isRunning = true

                try {
                    timer = Timer(debugName)
                    timer?.schedule(DueDateLayoutListener(this, callback), timeoutMs)

                    ExtensionLogger.trace(
                        "Analytics", "TimerState",
                        "%s timer scheduled having timeout %s ms", debugName, timeoutMs
                    )
                } catch (e: Exception) {
                    ExtensionLogger.warning(
                        "Analytics", "TimerState",
                        "Error creating %s timer, failed with error: (%s)", debugName, e
                    )
                }
            } else {
                ExtensionLogger.debug(
                    "Analytics", "TimerState",
                    "Timer has already started."
                )
            }
        }
    }

    companion object {
    }
}
