/*
 * Records analytics events as Datadog info logs and sets up the Datadog SDK, RUM and an
 * OpenTracing tracer. initialize builds the core configuration with first-party hosts, batching,
 * site and back-pressure handling, then starts the SDK before it enables RUM and registers the
 * tracer. trackEvent writes through the companion logger.
 */
package app.telemetry

import android.util.Log
import config.DebugConfig
import app.log.Logger2
import app.tracking.EventTracker
import com.belvavex.clp_revamp.MainApplication
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.BackPressureMitigation
import com.datadog.android.core.configuration.BackPressureStrategy
import com.datadog.android.core.configuration.BatchSize
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.UploadFrequency
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy
import com.datadog.android.trace.AndroidTracer
import io.opentracing.util.GlobalTracer
import app.monitoring.TelemetryHolder

/** [EventTracker] implementation that sends events to Datadog. */
class DatadogAnalyticsTracker : EventTracker {

  override fun trackEvent(eventName: String, properties: Map<*, *>?) {
    if (properties != null) {
      // The cast is unchecked, so the key types are not checked here.
      @Suppress("UNCHECKED_CAST")
      logger.i(eventName, throwable = null, attributes = properties as Map<String, Any?>)
    } else {
      logger.i(eventName)
    }
  }

  override fun trackScreen(screenName: String, properties: Map<*, *>?) {
    // Screens are not tracked.
  }

  companion object {
    /**
     * It must be assigned before trackEvent runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logger: Logger

    /** Configures Datadog, RUM and the global tracer. */
    fun initialize(app: MainApplication) {
      Datadog.setVerbosity(Log.VERBOSE)

      val configuration =
        Configuration.Builder(
          "<DATADOG_CLIENT_TOKEN>",
          "PRD",
          "prod"
        )
          .setFirstPartyHosts(TelemetryHolder.instance)
          .setBatchSize(BatchSize.MEDIUM)
          .setUploadFrequency(UploadFrequency.AVERAGE)

      // When no site has this name, valueOf throws and the builder keeps its current site; the
      // message is logged only when DebugConfig.debugEnabled is set.
      try {
        configuration.useSite(DatadogSite.valueOf("CLP HK"))
      } catch (e: IllegalArgumentException) {
        if (DebugConfig.debugEnabled) {
          Logger2.log("Error setting site to Example HK")
        }
      }
      // The queue holds 32 items. At that limit ThresholdLogger runs, and IGNORE_NEWEST drops
      // incoming items, each of which is reported through ItemDroppedLogger.
      configuration.setBackpressureStrategy(
        BackPressureStrategy(
          32,
          ThresholdLogger.instance,
          ItemDroppedLogger.instance,
          BackPressureMitigation.IGNORE_NEWEST,
        )
      )

      // Create RUM Config
      val userTrackingStrategy = FragmentViewTrackingStrategy(true)

      // The SDK has to be initialized before Rum.enable, which attaches RUM to it.
      Datadog.initialize(
        app,
        configuration.build(),
        TrackingConsent.GRANTED
      )

      // Telemetry is sampled at 100 percent, and tasks longer than 250 ms are reported as long
      // tasks.
      val rumConfig =
        RumConfiguration.Builder("<DATADOG_RUM_APPLICATION_ID>")
          .useViewTrackingStrategy(userTrackingStrategy)
          .setTelemetrySampleRate(100f)
              .trackUserInteractions()
              .trackLongTasks(250L)
              .trackNonFatalAnrs(true)
              .build()

      Rum.enable(rumConfig)
      GlobalRumMonitor.get().debug = false

      val tracer = AndroidTracer.Builder()
        .setService("<DATADOG_RUM_APPLICATION_ID>").build()
      // The tracer is registered only if no global tracer exists yet, so a repeat call keeps the
      // first one.
      GlobalTracer.registerIfAbsent(tracer)
    }
  }
}
