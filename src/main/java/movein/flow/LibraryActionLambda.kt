package movein.flow

// The library branches of ActionLambda (a configuration holder's stored value, the Adobe
// configuration download retry, a configuration cache merge, undelivered coroutine elements),
// moved out of the app's hub. No app code creates these kinds; this file stays out of the build
// (notes/left-out.md).

import android.content.SharedPreferences
import cache.ConfigCache
import config.ConfigHolder
import errors.CoroutineErrors
import logging.ExtensionLogger
import tasks.TaskRunnable
import util.UndeliveredElements

import com.adobe.marketing.mobile.SharedStateResolver
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

class LibraryActionLambda(val kind: Int, val label: Any?, val owner: Any?, val data: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        val result = p1
        return when (kind) {
            13 -> {
                val label = label as String?
                val prefs = owner as SharedPreferences
                val host = data as ConfigHolder
                // Value and timestamp are written in two separate asynchronous commits; a null
                // value removes the key.
                prefs.edit().putString(host.valueKey(), result as String?).apply()
                prefs.edit().putString(host.timestampKey(), label).apply()
                Unit
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                val config = result as Map<String, Any?>?
                val resolver = data as SharedStateResolver?
                val extension = owner as ConfigurationExtension
                // A non-null map counts as success: the scheduled task in g is cancelled without
                // interrupting a running one, and f goes back to 0 so the next failure waits 5000
                // ms again.
                if (config != null) {
                    extension.g?.cancel(false)
                    extension.g = null
                    extension.f = 0
                    extension.h(3, resolver)
                } else {
                    ExtensionLogger.log(
                        "Configuration",
                        "Configuration",
                        "Failed to download configuration. Applying Will retry download.",
                    )
                    resolver?.a(extension.c.f)
                    // Retry delay grows with the number of failed attempts.
                    val delay = ++extension.f * 5000L
                    extension.g = extension.e_3.schedule(
                        TaskRunnable(10, extension, label as String?),
                        delay,
                        TimeUnit.MILLISECONDS,
                    )
                }
                // Runs after both success and failure.
                extension.a.j()
                Unit
            }

            19 -> {
                @Suppress("UNCHECKED_CAST")
                val values = result as Map<String, Any?>?
                val callback = data as ActionLambda
                // A null map leaves the cache and its timestamps unchanged and passes null to the
                // callback.
                if (values != null) {
                    val cache = owner as ConfigCache
                    cache.merge(values)
                    // The timestamp is recorded per label, after the merge and before the
                    // callback, so the callback sees the merged state.
                    cache.lastUpdated[label as String] = Date()
                    callback.invoke(cache.current)
                } else {
                    callback.invoke(null)
                }
                Unit
            }

            20 -> {
                @Suppress("UNCHECKED_CAST")
                UndeliveredElements.callCatchingException(owner as (Any?) -> Unit, label, null)?.let {
                    CoroutineErrors.handle(it, data as CoroutineContext)
                }
                Unit
            }

            else -> Unit
        }
    }
}
