/*
 * Runs one of several actions picked by an integer kind, casting the stored payload to the type
 * that action needs. The general constructor takes any kind, while the two typed constructors fix
 * the kind at 4 or 6. The actions include handing dispatch to each loaded container's executor,
 * starting an event hub once, unregistering an extension, turning a cached referrer into
 * measurement events, building a measurement service's components in sequence, resyncing a dots
 * indicator and loading the next page. Any kind outside 0 to 8 falls through to page loading.
 */
package app.core

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import com.adobe.marketing.mobile.d
import com.google.android.gms.measurement.internal.zzli
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import common.Checks
import app.eventhub.EventHub
import app.eventhub.ExtensionContainer
import app.eventhub.ExtensionError2
import logging.ExtensionLogger
import app.measurement.AppMeasurementImpl
import app.measurement.ConfigLoader
import app.measurement.EventProcessor
import app.measurement.EventSender
import app.measurement.IdentityStore
import app.measurement.JobQueue
import app.measurement.MeasurementService2
import app.measurement.ServiceBinder
import app.measurement.SessionCallback
import paging.PageUpdater
import services.ServiceHolder

/**
 * Runnable whose action is chosen by [kind]; [payload] is the object that action works on.
 */
class DispatchTask : Runnable {
    /**
     * Chooses the branch in run(); 0 to 8 have their own branches and every other value loads the
     * next page.
     */
    @JvmField
    val kind: Int

    /**
     * Kept untyped; run() casts it per kind, so a kind paired with the wrong payload type throws
     * ClassCastException only when the task runs.
     */
    @JvmField
    val payload: Any

    /**
     * Payload comes first in the argument list, kind second.
     */
    constructor(payload: Any, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Fixes kind 4, so run() asks the action's service to upload data.
     */
    constructor(uploadAction: HyperLinkAction, flag: Boolean) {
        kind = 4
        payload = uploadAction
    }

    /**
     * Fixes kind 6, the measurement service setup sequence in run().
     */
    constructor(measurementService: MeasurementService2, isEnabledCallback: zzli) {
        kind = 6
        payload = measurementService
    }


    override fun run() {
        // A local val lets each `payload as X` line smart-cast it for the rest of that branch.
        val payload = this.payload
        when (kind) {
            0 -> {
                payload as ConsumptionPresenter
                // An empty container map only logs; nothing is dispatched.
                if (payload.containers.isEmpty()) {
                    Logger2.log("TagManagerBackend dispatch called without loaded container.")
                } else {
                    for (loadedContainer in payload.containers.values) {
                        // Each container gets its own ContainerTask of kind 0 on its own executor,
                        // so the work leaves this thread.
                        loadedContainer.executor.execute(ContainerTask(loadedContainer, 0))
                    }
                }
            }
            1 -> {
                payload as d
                payload.invoke(ExtensionError2.DuplicateExtensionName)
            }
            2 -> {
                payload as EventHub
                // The flag is set before start(), so any later kind 2 task for the same hub is
                // dropped with a log.
                if (payload.started) {
                    ExtensionLogger.log("MobileCore", "EventHub", "Dropping start call as it was already received")
                } else {
                    payload.started = true
                    payload.start()
                }
            }
            3 -> {
                payload as ExtensionContainer
                val extension = payload.extension
                if (extension != null) {
                    try {
                        extension.f()
                    } catch (e: Exception) {
                        // failures while unregistering are ignored
                    }
                }
                // Logged even when the extension is null or its call threw.
                ExtensionLogger.log("MobileCore", payload.logTag(), "Extension unregistered")
            }
            4 -> {
                payload as HyperLinkAction
                (payload.service as MeasurementService2).uploadData()
            }
            5 -> {
                payload as EventSender
                val referrerHelper = payload.referrerHelper
                val measurement = referrerHelper.measurement
                val scheduler = measurement.scheduler
                // The scheduler must be initialized and the call must be on the worker thread
                // before preferences are read.
                AppMeasurementImpl.ensureInitialized(scheduler)
                scheduler.checkOnWorkerThread()
                // When shouldReport() is false nothing is logged and the stored timestamp stays as
                // it is.
                if (referrerHelper.shouldReport()) {
                    val cacheExpired = referrerHelper.isCacheExpired()
                    val sender = measurement.eventSender
                    val preferences = measurement.preferences
                    // An expired cache drops the stored referrer and logs _cmpx with placeholder
                    // source and medium.
                    if (cacheExpired) {
                        AppMeasurementImpl.ensureStoreInitialized(preferences)
                        preferences.cachedReferrer.set(null as String?)
                        val bundle: Bundle = Bundle()
                        bundle.putString("source", "(not set)")
                        bundle.putString("medium", "(not set)")
                        bundle.putString("_cis", "intent")
                        bundle.putLong("_cc", 1)
                        AppMeasurementImpl.ensureSenderInitialized(sender)
                        sender.logEvent("auto", "_cmpx", bundle)
                    } else {
                        AppMeasurementImpl.ensureStoreInitialized(preferences)
                        val referrer = preferences.cachedReferrer.get()
                        // A null or empty referrer only produces a trace log; the referrer is
                        // still cleared below.
                        if (TextUtils.isEmpty(referrer)) {
                            val logger = measurement.logger
                            AppMeasurementImpl.ensureInitialized(logger)
                            logger.traceLogger.log("Cache still valid but referrer not found")
                        } else {
                            AppMeasurementImpl.ensureStoreInitialized(preferences)
                            // referrer age in whole hours
                            val hours = (preferences.referrerTimestamp.get() / 3600000)
                            val uri = Uri.parse(referrer)
                            val bundle2: Bundle = Bundle()
                            val pair = Pair(uri.path, bundle2)
                            // Each query parameter is copied as a string into the event bundle,
                            // and the URI path becomes the event origin.
                            for (str in uri.getQueryParameterNames()) {
                                bundle2.putString(str, uri.getQueryParameter(str)
                                )
                            }
                            pair.second.putLong(
                                "_cc",
                                (hours + -1) * 3600000
                            )
                            // A referrer with no path is logged with origin "app".
                            val source = if (pair.first == null) "app" else pair.first as String
                            AppMeasurementImpl.ensureSenderInitialized(sender)
                            sender.logEvent(source, "_cmp", pair.second)
                        }
                        // Clearing after the event stops the same referrer from being reported
                        // twice.
                        AppMeasurementImpl.ensureStoreInitialized(preferences)
                        preferences.cachedReferrer.set(null as String?)
                    }
                    AppMeasurementImpl.ensureStoreInitialized(preferences)
                    // Reached on both the expired and the non-expired paths, so each reporting
                    // pass resets the timestamp.
                    preferences.referrerTimestamp.set(0L)
                }
            }
            6 -> {
                payload as MeasurementService2
                payload.scheduler().checkOnWorkerThread()
                // Each component below is built around the service and initialized before it is
                // stored on it.
                payload.sessionCallback = SessionCallback(payload)
                val eventProcessor = EventProcessor(payload)
                eventProcessor.initialize()
                payload.eventProcessor = eventProcessor
                val config = payload.config()
                val host = payload.host
                // The host has to be non-null before it is copied into the config.
                Checks.checkNotNull(host)
                config.host = host
                val jobQueue = JobQueue(payload)
                jobQueue.initialize()
                payload.jobQueue = jobQueue
                val configLoader = ConfigLoader(payload)
                configLoader.initialize()
                payload.configLoader = configLoader
                val identityStore = IdentityStore(payload)
                identityStore.initialize()
                payload.identityStore = identityStore
                val serviceBinder = ServiceBinder(payload)
                serviceBinder.initialize()
                payload.serviceBinder = serviceBinder
                payload.uploadAction = HyperLinkAction(payload)
                // A mismatch is only logged; setup goes on and initialized is still set.
                if (payload.expectedComponents !== payload.initializedComponents) {
                    payload.logger().errorLogger.logFormatted(
                        payload.expectedComponents,
                        "Not all upload components initialized",
                        payload.initializedComponents
                    )
                }
                payload.initialized = true
                payload.scheduler().checkOnWorkerThread()
                val processor = payload.eventProcessor
                MeasurementService2.checkInitialized(processor)
                processor.prepare()
                // The first-run time is written only while it is still zero, so later runs keep
                // the earliest value.
                if (payload.jobQueue.firstRunTime.get() == 0L) {
                    val firstRunTime = payload.jobQueue.firstRunTime
                    firstRunTime.set(payload.clock().currentTimeMillis())
                }
                // Upload starts only after every component above is in place.
                payload.uploadData()
            }
            7 -> {
                payload as BaseDotsIndicator
                val list = payload.dots
                // Brings the dot count to g's count: with 3 dots and a count of 5, a(0) and a(1)
                // are called; with 6 dots and a count of 4, g() is called twice.
                if (list.size < payload.g!!.getCount()) {
                    for (it in 0 until payload.g!!.getCount() - list.size) {
                        payload.a(it)
                    }
                } else if (list.size > payload.g!!.getCount()) {
                    for (it in 0 until list.size - payload.g!!.getCount()) {
                        payload.g()
                    }
                }
                payload.f()
                val current = payload.g!!.currentItem()
                // Every dot before the current item is passed to h together with d as an Int.
                for (it in 0 until current) {
                    BaseDotsIndicator.h(payload.d.toInt(), payload.dots[it])
                }
                // The old listener is removed before the new one is added so they don't stack, and
                // onScrolled then reports the current item at offset 0.
                if (payload.g!!.isNotEmpty()) {
                    payload.g!!.removeListener()
                    val listener = payload.b()
                    payload.g!!.addListener(listener)
                    listener.onScrolled(0f, payload.g!!.currentItem())
                }
            }
            8 -> {
                payload as ServiceHolder
                payload.service.refresh()
            }
            else -> {
                val pageUpdater = payload as PageUpdater
                // Requests the page after the current one with the same query.
                pageUpdater.presenter.loadPage(pageUpdater.page + 1, pageUpdater.query)
            }
        }
    }
}
