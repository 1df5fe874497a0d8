// Stand-in for the Adobe Experience Platform SDK's ConfigurationExtension.
package com.adobe.marketing.mobile.internal.configuration

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi
import com.adobe.marketing.mobile.SharedStateResolver
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * c holds the configuration, e_3 runs the download retries, f counts failed downloads and g is
 * the retry waiting to run.
 */
class ConfigurationExtension(api: ExtensionApi) : Extension(api) {
    class State {
        /** The configuration in force. */
        @JvmField
        var f: Map<String, Any?> = emptyMap()
    }

    @JvmField
    val c = State()

    @JvmField
    val e_3: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var f: Int = 0

    @JvmField
    var g: ScheduledFuture<*>? = null

    override fun c(): String = "com.adobe.module.configuration"

    override fun a(): String = "Configuration"

    /** Publishes the configuration in force: resolves the pending shared state with it and tells the hub. */
    fun h(reason: Int, resolver: SharedStateResolver?) {
        val config = c.f
        resolver?.a(config)
        a.e(
            Event.Builder(
                "Configuration Response Event",
                "com.adobe.eventType.configuration",
                "com.adobe.eventSource.responseContent"
            ).setEventData(config).build()
        )
    }

    override fun f() {
        e_3.shutdown()
    }
}
