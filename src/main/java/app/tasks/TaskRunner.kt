/*
 * Runs one of many unrelated background jobs, picked by the integer `kind` given at construction,
 * against the object held in `payload`. Each `run` branch casts `payload` to the type that job
 * expects, so a kind paired with the wrong payload fails with a ClassCastException when run. The
 * Activity constructor builds a bar controller for kind 0, and `resume`, `destroy`, `refresh` and
 * `syncParams` act on that same controller outside `run`. Kinds 13 and 27 wrap this runner in a
 * new one (kinds 12 and 28), whose branches reach the original object through `payload.payload`.
 * Kinds 1, 22 and 25 loop, so they keep the thread that runs them.
 */
package app.tasks

import analytics.AdvertiserDataPoller
import analytics.AnalyticsBackend
import analytics.AnalyticsReceiverCheck
import analytics.AnalyticsServiceClient
import analytics.BackendTask
import analytics.ComponentChecks
import analytics.ContainerLoader
import analytics.GtmLog
import analytics.PendingDispatch
import analytics.ScheduledTask
import analytics.UiVisibilityCallback
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.database.sqlite.SQLiteException
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.webkit.WebView
import callbacks.CallbackTask
import channel.LogChannel
import channel.LogGroup
import checks.Checks
import com.adobe.marketing.mobile.assurance.AssuranceQuickConnectActivity
import com.adobe.marketing.mobile.assurance.B_2
import com.adobe.marketing.mobile.assurance.I_2
import com.adobe.marketing.mobile.assurance.q_2
import com.adobe.marketing.mobile.assurance.r_2
import com.adobe.marketing.mobile.assurance.v_2
import com.adobe.marketing.mobile.assurance.w_2
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.api.internal.A_2
import com.google.android.gms.common.api.internal.M_2
import com.google.android.gms.internal.gtm.zzcq
import com.google.android.gms.internal.gtm.zzgt
import com.journeyapps.barcodescanner.CameraPreview
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.CameraManager
import com.lyft.kronos.internal.ntp.NTPSyncException
import com.microsoft.appcenter.crashes.Crashes
import common.ValuePair
import crashes.ErrorReportProcessor
import crashes.PendingReport
import deferred.DeferredTrigger
import dispatch.CampaignReceiverCheck
import dispatch.WorkerDispatcher
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.logging.Level
import listeners.CrashesListener
import logging.AppLog
import logs.AssuranceLog
import model.LogEntry
import ntp.SntpResponseCache
import ntp.SntpSyncService
import app.clock.sync.SyncState
import reports.ErrorAttachment
import scanner.PreviewCallback
import scheduling.QueueRunner
import scheduling.TaskLogger
import service.ServiceCall
import service.ServiceHost
import service.ServiceTask
import session.SessionHolder
import storage.ErrorStore
import support.QueueItem
import support.QueueWorker
import support.ValueHolder
import text.TextChecks
import wrappers.ContextWrappers

/**
 * `payload` is mutable because the Activity constructor fills it after delegation and `destroy`
 * clears it. `kind` is fixed, and any value outside 0..28 falls through to the final `else` branch
 * in `run`.
 */
class TaskRunner(var payload: Any?, val kind: Int) : Runnable {

    /**
     * Delegates with a null payload and kind 0, so the `payload == null` test always passes and
     * only a null activity skips building the controller. The controller's fields get their
     * defaults before `attachWindow`, so the window is attached to a controller that is not yet
     * initialized and not suspended.
     */
    constructor(activity: Activity?) : this(null, 0) {
        if (activity != null && payload == null) {
            val controller = BarController()
            controller.suspended = false
            controller.hasParent = false
            controller.statusBarHeight = 0
            controller.navigationBarHeight = 0
            HashMap<Any, Any>()
            controller.initialized = false
            controller.activity = activity
            controller.attachWindow(activity.window)
            payload = controller
        }
    }

    /**
     * Binds kind 11, whose `run` branch takes the call's target as an ErrorReportProcessor and
     * processes its pending errors.
     */
    constructor(call: ServiceCall, listener: CrashesListener) : this(call, 11)

    /**
     * Runs forever on the poller's own thread at the platform's background priority. Each pass
     * fetches the advertising id info while `enabled`, stores it with a refresh timestamp, wakes
     * any threads waiting on the poller, then sleeps on `lock` for at most 900000 ms (15 minutes)
     * or until notified. GooglePlayServicesNotAvailableException turns `enabled` off, so later
     * passes skip the fetch. Every other failure only logs, and the fetch is retried on the next
     * pass.
     */
    private fun pollAdvertisingId() {
        val poller = payload as AdvertiserDataPoller
        android.os.Process.setThreadPriority(10)
        while (true) {
            var info: AdvertisingIdClient.Info? = null
            if (poller.enabled) {
                val provider = poller.infoProvider
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(provider.poller.context)
                } catch (e: IllegalStateException) {
                    GtmLog.error("IllegalStateException getting Advertising Id Info", e)
                } catch (e: GooglePlayServicesRepairableException) {
                    GtmLog.error("GooglePlayServicesRepairableException getting Advertising Id Info", e)
                } catch (e: IOException) {
                    GtmLog.error("IOException getting Ad Id Info", e)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    provider.poller.enabled = false
                    GtmLog.error("GooglePlayServicesNotAvailableException getting Advertising Id Info", e)
                } catch (e: Exception) {
                    GtmLog.error("Unknown exception. Could not get the Advertising Id Info.", e)
                }
            }
            // A failed or skipped fetch leaves `info` null, so the previous info and its timestamp
            // stay in place.
            if (info != null) {
                poller.info = info
                poller.lastRefreshTime = System.currentTimeMillis()
                GtmLog.verbose("Obtained fresh AdvertisingId info from GmsCore.")
            }
            // Waiters are woken even after a failure, so a caller blocked for the first result is
            // not left waiting for the whole 15-minute sleep.
            synchronized(poller) { (poller as Object).notifyAll() }
            try {
                // Object.wait needs the monitor of the object it is called on, so the wait runs
                // inside `synchronized(poller.lock)`. A notify on `lock` ends the sleep early and
                // forces an immediate refresh.
                synchronized(poller.lock) {
                    (poller.lock as Object).wait(900000L)
                }
            } catch (e: InterruptedException) {
                // An interrupt only ends the current sleep. The loop goes on to the next refresh,
                // so the thread cannot be stopped this way.
                GtmLog.verbose("sleep interrupted in AdvertiserDataPoller thread; continuing")
            }
        }
    }
    /**
     * Reads the params only for an initialized controller. After `destroy` has cleared `payload`,
     * this is a no-op.
     */
    public fun syncParams() {
        val controller = payload as BarController?
        if (controller != null && controller.initialized) {
            controller.barParams
        }
    }
    /**
     * `updateParams` runs first so the checks below see current params. The bars are applied only
     * when the platform supports them, the controller is initialized and not suspended, and
     * `applyOnResume` is set. Every other case resets them. After `destroy`, the method returns at
     * once.
     */
    public fun resume() {
        val controller = payload as BarController?
        if (controller == null) {
            return
        }
        controller.updateParams()
        if (!BarSupport.isSupported()) {
            controller.resetBars()
        } else if (controller.initialized && !controller.suspended && controller.barParams.applyOnResume) {
            controller.applyBars()
        } else {
            controller.resetBars();
        }
        syncParams()
    }
    /**
     * Unregisters the controller from BarRegistry only when it has an activity. It then marks the
     * controller uninitialized and drops `payload`, so later `resume`, `refresh`, `syncParams` or
     * kind-0 runs on this runner return early.
     */
    public fun destroy() {
        val controller = payload as BarController?
        if (controller == null) {
            return
        }
        if (controller.activity != null) {
            BarRegistry.INSTANCE.controllers?.remove(controller)
            BarObserverHolder.instance
        }
        if (controller.hasParent) {
            controller.parent?.barParams
        }
        controller.initialized = false;
        payload = null
    }
    /**
     * Handles a configuration change. It returns early for a suspended or uninitialized
     * controller, or for one without params. The bars are reapplied only when the platform
     * supports them and `applyOnConfigChange` is set.
     */
    public fun refresh() {
        val controller = payload as BarController?
        if (controller == null) {
            return
        }
        controller.updateParams()
        if (controller.suspended || !controller.initialized || controller.barParams == null) {
            return;
        }
        if (!BarSupport.isSupported() || !controller.barParams.applyOnConfigChange) {
            controller.barParams
        } else {
            controller.applyBars();
        }
    }

    override fun run() {
        when(kind) {
            // A null controller, or one without an activity, makes this branch a no-op.
            0 -> {
                val controller = payload as BarController?
                if (controller != null) {
                    val activity = controller.activity
                    if (activity != null) {
                        BarInfo(activity)
                        throw NullPointerException()
                    }
                }
            }
            // Takes and processes queue items until the worker's `stopped` is set. An
            // InterruptedException restores the thread's interrupt flag instead of ending the
            // loop, so only `stopped` ends it.
            1 -> {
                val worker = payload as QueueWorker
                while (!worker.stopped) {
                    try {
                        worker.process(worker.queue.remove() as QueueItem)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            // Finishing the PendingResult completes a broadcast that was kept alive
            // asynchronously. A null result means there is nothing to finish.
            2 -> {
                val pendingResult = payload as BroadcastReceiver.PendingResult?
                if (pendingResult != null) {
                    pendingResult.finish()
                }
            }
            3 -> {
                CameraPreview.a((payload as PreviewCallback).preview as CameraPreview)
            }
            4 -> {
                // `scheduled` is cleared before `execute`, so the action can schedule itself again
                // while it runs.
                val action = (payload as DeferredTrigger).action
                action.scheduled = false;
                action.execute()
            }
            // Requests a preview frame only when the manager holds a camera and its `e` is true.
            // The callback is stored on the manager's shared preview callback before registration,
            // and setOneShotPreviewCallback delivers a single frame before unregistering itself.
            5 -> {
                val pair = payload as ValuePair
                val cameraManager: CameraManager = (pair.first as CameraInstance).c
                val callback = pair.second as PreviewCallback
                val camera: Camera? = cameraManager.a
                if (camera != null && cameraManager.e) {
                    val previewCallback = cameraManager.m
                    previewCallback.a = callback;
                    camera.setOneShotPreviewCallback(previewCallback);
                }
            }
            // Tries the NTP hosts in list order and returns after the first accepted response.
            // `getAndSet(SYNCING)` lets only one sync run at a time; if another sync already holds
            // SYNCING, every host in this pass is skipped. The `finally` block resets the state to
            // IDLE and stamps `lastSyncTime` after each attempt, including the successful one,
            // because `finally` runs before the `return`.
            6 -> {
                val service = payload as SntpSyncService
                service.ensureRunning()
                for (address in service.ntpHosts as List<String>) {
                    val lastSyncTime = service.lastSyncTime
                    if (service.state.getAndSet(SyncState.SYNCING) != SyncState.SYNCING) {
                        val clock = service.clock
                        val requestTime = clock.elapsedTimeMs()
                        val listener = service.syncListener
                        listener?.onStartSync(address)
                        try {
                            val response = service.sntpClient.requestTime(address, service.requestTimeoutMs)
                            // Reject invalid response times
                            if (response.deviceClock.elapsedTimeMs() - response.deviceElapsedMs + (response.deviceTimeMs + response.offsetMs) < 0L) {
                                throw NTPSyncException("Invalid time " + (response.deviceClock.elapsedTimeMs() - response.deviceElapsedMs + (response.deviceTimeMs + response.offsetMs)) + " received from " + address)
                            }
                            // Latency counts from just before `onStartSync` to after the reply.
                            // With `maxResponseTimeMs` at 500, a 700 ms round trip throws, is
                            // caught below, and the loop moves to the next host.
                            val latency = clock.elapsedTimeMs() - requestTime
                            if (latency > service.maxResponseTimeMs) {
                                throw NTPSyncException(
                                    "Ignoring response from " + address + " " +
                                            "because the network latency (" + latency + " ms) is longer than the " +
                                            "required value (" + service.maxResponseTimeMs + " ms"
                                )
                            }
                            (service.responseCache as SntpResponseCache).update(response)
                            listener?.onSuccess(response.offsetMs, latency);
                            return
                        } catch (e: Throwable) {
                            listener?.onError(address, e)
                        } finally {
                            service.state.set(SyncState.IDLE)
                            lastSyncTime.set(clock.elapsedTimeMs())
                        }
                    }
                }
            }
            7 -> {
                (payload as ServiceTask).run()
            }
            // Removing the batch under the channel lock means the batch is deleted and reported at
            // most once. A second run for the same id finds null and does nothing. Each log in the
            // batch is posted to the Crashes host as a kind-3 ServiceCall while holding that
            // host's lock. `checkPendingLogs` then runs for the group.
            8 -> {
                val holder = payload as ValueHolder
                val channel = holder.first as LogChannel
                val group = holder.second as LogGroup;
                val batchId = holder.third as String;
                synchronized(channel) {
                    val logs = group.pendingBatches.remove(batchId) as List<LogEntry>?
                    if (logs != null) {
                        channel.persistence.deleteLogs(group.name, batchId);
                        val listener = group.listener;
                        if (listener != null) {
                            for (log in logs) {
                                val callback = CallbackTask(listener, 12);
                                val serviceCall = ServiceCall(listener, log, callback, 3);
                                val crashes: ServiceHost = listener.target as Crashes;
                                synchronized(crashes) {
                                    crashes.post(serviceCall, null, null);
                                }

                            }
                        }
                        channel.checkPendingLogs(group);
                    }
                }
            }
            // `scheduled` is cleared before `ingest`, so the ingest can schedule the group again.
            9 -> {
                val group = payload as LogGroup
                group.scheduled = false;
                group.channel.ingest(group);
            }
            // Sends each pending crash report and then forgets it. For reports whose device names
            // the NDK wrapper, a minidump file is attached: `pendingMinidumpPath` is preferred and
            // `minidumpPath` is the fallback. Both fields are cleared so the same dump is not
            // picked up again.
            10 -> {
                val crashes = payload as Crashes
                val entryIterator = crashes.d_3.entries.iterator();
                while(entryIterator.hasNext()) {
                    val entry = entryIterator.next();
                    val pendingReport = entry.value as PendingReport
                    val report = pendingReport.report
                    var attachment : ErrorAttachment? = null;
                    var file: File? = null;
                    val device = pendingReport.log.device;
                    if (device != null && "appcenter.ndk" == device.wrapperSdkName) {
                        val details = report.details;
                        var path = details.pendingMinidumpPath;
                        details.pendingMinidumpPath = null;
                        if (path == null) {
                            path = details.minidumpPath;
                            details.minidumpPath = null;
                        }

                        if (path != null) {
                            file = File(path);
                            // The buffer is sized from the file length, and readFully fills it
                            // completely or throws.
                            var bytes: ByteArray? = ByteArray(file.length().toInt())
                            try {
                                val stream = FileInputStream(file)
                                try {
                                    DataInputStream(stream).readFully(bytes)
                                } finally {
                                    stream.close()
                                }
                            } catch (e: IOException) {
                                AppLog.error("AppCenter", "Could not read file " + file.absolutePath, e)
                                bytes = null
                            }
                            attachment = ErrorAttachment()
                            attachment.data = bytes
                            attachment.fileName = "minidump.dmp"
                            attachment.contentType = "application/octet-stream"
                        } else {
                            AppLog.warn("AppCenterCrashes", "NativeException found without minidump.")
                        }
                    }
                    crashes.a.h(report, "groupErrors", 2)
                    if (attachment != null) {
                        Crashes.i(crashes, report.errorId, Collections.singleton(attachment))
                        // The dump file is deleted only after its attachment has been passed on.
                        file?.delete()
                    }
                    if (crashes.t) {
                        crashes.n
                        Crashes.i(crashes, report.errorId, null)
                    }
                    // Removing through the iterator rather than the map keeps the iteration going.
                    // The stored files for the same report id are removed right after.
                    entryIterator.remove()
                    ErrorStore.removeStoredFiles(entry.key as UUID?)
                }

            }
            11 -> {
                ((payload as ServiceCall).target as ErrorReportProcessor).processPendingErrors()
            }
            // `payload` here is the kind-13 runner, so two levels of `payload` lead to the r_2
            // whose `b` holds the session. The presenter's `c` receives whatever activity the
            // provider's `a()` returns.
            12 -> {
                val sessionHolder = ((payload as TaskRunner).payload as r_2).b as SessionHolder
                val presenter = sessionHolder.dialogPresenter as q_2
                val activity = (sessionHolder.activityProvider as w_2).a()
                presenter.c(activity)
            }
            // Wraps this runner in a kind-12 runner. If no activity is available yet, the wrapper
            // is stored as `pendingTask` on the holder in `provider.c` for a later run. Otherwise
            // the wrapper runs at once on this thread. A missing holder or provider does nothing.
            13 -> {
                val provider = payload as r_2
                val sessionHolder = provider.b as SessionHolder?
                if (sessionHolder != null) {
                    val activityProvider = sessionHolder.activityProvider as w_2?
                    if (activityProvider != null) {
                        val taskRunner = TaskRunner(this, 12)
                        if (activityProvider.a() == null) {
                            AssuranceLog.debug("Assurance", "AssurancePinCodeEntryURLProvider", "No activity reference, deferring connection dialog")
                            (provider.c as SessionHolder).pendingTask = taskRunner
                        } else {
                            taskRunner.run()
                        }
                    }
                }
            }
            // Reads this process's main log buffer in long format, where each entry begins with a
            // header line, and forwards each complete entry as a "log" event to the session in
            // `c`. The loop runs while `b` is true and the thread is not interrupted. Whether the
            // loop ends normally or startup throws, `a` is set to false afterwards.
            14 -> {
                try {
                    val process = ProcessBuilder().command("logcat", "-P", "").start()
                    val process2 = ProcessBuilder().command("logcat", "--pid=" + android.os.Process.myPid(), "-bmain", "-vlong").start()

                    val bufferedReader = BufferedReader(InputStreamReader(process2.getInputStream()))
                    val sb = StringBuilder()
                    var isFirstEntry = true
                    while ((payload as v_2).b && !Thread.interrupted()) {
                        try {
                            val readLine = bufferedReader.readLine()
                            // Lines from the Assurance SDK itself are not forwarded
                            if (readLine != null && readLine.contains("Assurance")) {
                                continue
                            }
                            // A header line starts a new entry, so the collected one is sent
                            if (readLine != null && v_2.d.matcher(readLine).matches()) {
                                // The first header only starts collecting, because nothing has
                                // been gathered before it.
                                if (isFirstEntry) {
                                    isFirstEntry = false
                                    continue
                                }
                                val split = sb.toString().split("\n")
                                // `sb` holds the header plus its non-empty lines. For example,
                                // "header\n" splits into ["header", ""], so an entry with no
                                // message is not sent.
                                if (split.size < 2 || split[1] == "") {
                                    continue
                                }
                                val hashMap = HashMap<String, Any>()
                                hashMap["logline"] = sb.toString()
                                val event = com.adobe.marketing.mobile.assurance.i_2("log", hashMap)
                                val session = (payload as v_2).c.get() as B_2?
                                session?.d(event)
                                sb.setLength(0)
                            }
                            // Runs after a flush as well, so the new header becomes the first line
                            // of the next entry. Empty lines are never stored.
                            if (readLine != null && !readLine.isEmpty()) {
                                sb.append(readLine)
                                sb.append("\n")
                            }
                        } catch (lineException: Exception) {
                            AssuranceLog.error("Assurance", "AssurancePluginLogForwarder", "Log forwarding error reading line: " + lineException.localizedMessage)
                        }
                    }
                    process.destroy()
                    process2.destroy()
                } catch (exception: Exception) {
                    AssuranceLog.error("Assurance", "AssurancePluginLogForwarder", String.format("Log forwarding error while sending logs: %s", exception.localizedMessage))
                }
                (payload as v_2).a = false
            }
            // Clears both text views and hides them with View.GONE (8), which also frees their
            // layout space.
            15 -> {
                val activity = payload as AssuranceQuickConnectActivity
                activity.e.text = ""
                activity.e.visibility = 8
                activity.d.text = ""
                activity.d.visibility = 8
            }
            // Reconnects with the connection URL stored from an earlier launch. A missing URL, or
            // a URL without a "token" query parameter, calls `d` on `k.e` and stops. Otherwise the
            // token is passed to the session's `b`.
            16 -> {
                val session = payload as B_2
                val url = session.m.a()
                if (TextChecks.isNullOrEmpty(url)) {
                    AssuranceLog.debug("Assurance", "AssuranceSession", "Attempt to reconnect is missing a previously stored valid connection URL.")
                    (session.k.e as com.adobe.marketing.mobile.assurance.V_2?)?.d()
                    return
                }
                val token = Uri.parse(url).getQueryParameter("token")
                if (TextChecks.isNullOrEmpty(token)) {
                    AssuranceLog.debug("Assurance", "AssuranceSession", "Attempt to reconnect is missing a previously stored valid token.")
                    (session.k.e as com.adobe.marketing.mobile.assurance.V_2?)?.d()
                    return
                }
                AssuranceLog.warning("Assurance", "AssuranceSession", androidx.constraintlayout.core.motion.a_2.k("Assurance Session was already connected during previous app launch. Attempting to reconnect. URL: ", url))
                session.b(token)
            }
            // Runs the script through loadUrl with the "javascript: " prefix. The `release()` on
            // I_2's `c` runs whether or not the WebView was null.
            17 -> {
                val socketTask = payload as com.adobe.marketing.mobile.assurance.c_2
                val webView: WebView? = (socketTask.c as I_2).e
                if (webView != null) {
                    webView.loadUrl("javascript: " + (socketTask.b as String?))
                } else {
                    AssuranceLog.error("Assurance", "AssuranceWebViewSocket", "WebView is null, unable to execute JS for socket communication.")
                }
                (socketTask.c as I_2).c.release()
            }
            18 -> {
                val apiManager = payload as A_2
                apiManager.h()
            }
            19 -> {
                val client = ((payload as CallbackTask).target as A_2).b
                client.b(client.javaClass.name + " disconnecting because it was signed out.")
            }
            20 -> {
                val connection = payload as M_2
                connection.i.b(ConnectionResult(4))
            }
            21 -> {
                val defaultScrollHandle = payload as DefaultScrollHandle
                defaultScrollHandle.visibility = View.INVISIBLE;
            }
            // Serves a queue until `awaitTaskToRun`, called under the runner's lock, returns null,
            // which ends the thread. Timing is measured only when FINE logging is on; otherwise
            // `startNanos` stays -1 and is never read.
            22 -> {
                while (true) {
                    val runner = payload as QueueRunner
                    val task = synchronized(runner) {
                        runner.awaitTaskToRun()
                    } ?: return
                    val queue = task.queue!!
                    val currentRunner = payload as QueueRunner
                    val isLoggable = QueueRunner.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (isLoggable) {
                        startNanos = System.nanoTime()
                        TaskLogger.log(task, queue, "starting")
                    } else {
                        startNanos = -1L
                    }
                    try {
                        try {
                            QueueRunner.runTask(currentRunner, task)
                        } catch (e: Throwable) {
                            // Keep the queue served by another thread before passing the failure on
                            (currentRunner.backend as QueueRunner.RealBackend).executor.execute(this)
                            throw e
                        }
                    } catch (e: Throwable) {
                        if (isLoggable) {
                            TaskLogger.log(task, queue, "failed a run in " + TaskLogger.formatDuration(System.nanoTime() - startNanos))
                        }
                        throw e
                    }
                    if (isLoggable) {
                        TaskLogger.log(task, queue, "finished run in " + TaskLogger.formatDuration(System.nanoTime() - startNanos))
                    }
                }
            }
            // Runs backend startup off the main thread. The lookups for the two receivers are
            // cached in static fields, so each component check runs at most once per process. A
            // missing ACCESS_NETWORK_STATE or INTERNET permission (checkCallingOrSelfPermission
            // returning something other than 0, PERMISSION_GRANTED) disables the backend,
            // disconnects the service client and reschedules dispatch. The two permission checks
            // are independent, so both can log.
            23 -> {
                val backend = payload as AnalyticsBackend
                backend.checkInitialized();
                WorkerDispatcher.checkNotMainThread();
                val analyticsContext = backend.analyticsContext
                val context : Context  = analyticsContext.context
                Checks.checkNotNull(context)
                var cached: Boolean?
                var enabled: Boolean
                cached = AnalyticsReceiverCheck.cachedResult
                if (cached != null) {
                    enabled = cached
                } else {
                    enabled = ComponentChecks.isReceiverEnabled(context, "com.google.android.gms.analytics.AnalyticsReceiver", false)
                    AnalyticsReceiverCheck.cachedResult = enabled
                }
                if (!enabled) {
                    backend.logWarn("AnalyticsReceiver is not registered or is disabled. Register the receiver for reliable dispatching on non-Google Play devices. See http://goo.gl/8Rd3yj for instructions.")
                } else if (!zzcq.a(context)) {
                    backend.logError("AnalyticsService is not registered or is disabled. Analytics service at risk of not starting. See http://goo.gl/8Rd3yj for instructions.")
                }
                cached = CampaignReceiverCheck.cachedResult
                if (cached != null) {
                    enabled = cached
                } else {
                    enabled = ComponentChecks.isReceiverEnabled(context, "com.google.android.gms.analytics.CampaignTrackingReceiver", true)
                    CampaignReceiverCheck.cachedResult = enabled
                }
                if (!enabled) {
                    backend.logWarn("CampaignTrackingReceiver is not registered, not exported or is disabled. Installation campaign tracking is not possible. See http://goo.gl/8Rd3yj for instructions.")
                }
                backend.getMonitor().initialize()
                val hasNetworkState = ContextWrappers.of(analyticsContext.context).context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
                val serviceClient = backend.serviceClient
                if (!hasNetworkState) {
                    backend.logError("Missing required android.permission.ACCESS_NETWORK_STATE. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions")
                    backend.checkInitialized()
                    WorkerDispatcher.checkNotMainThread()
                    backend.disabled = true
                    serviceClient.disconnect()
                    backend.updateDispatchSchedule()
                }
                if (ContextWrappers.of(analyticsContext.context).context.checkCallingOrSelfPermission("android.permission.INTERNET") != 0) {
                    backend.logError("Missing required android.permission.INTERNET. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions")
                    backend.checkInitialized()
                    WorkerDispatcher.checkNotMainThread()
                    backend.disabled = true
                    serviceClient.disconnect()
                    backend.updateDispatchSchedule()
                }
                if (zzcq.a(analyticsContext.context)) {
                    backend.logVerbose("AnalyticsService registered in the app manifest and enabled")
                } else {
                    backend.logWarn("AnalyticsService not registered in the app manifest. Hits might not be delivered reliably. See http://goo.gl/8Rd3yj for instructions.")
                }
                // Queued hits are dispatched only while the backend is still enabled and the store
                // holds at least one hit. The schedule is updated in every case.
                if (!backend.disabled && backend.store.countQueuedHits() != 0L) {
                    backend.dispatchQueuedHits()
                }
                backend.updateDispatchSchedule();
            }
            // When run on the main looper, the task resubmits itself to the dispatcher's executor,
            // so the work below always runs on a worker thread.
            24 -> {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    val scheduledTask = payload as ScheduledTask
                    val dispatcher = scheduledTask.analyticsContext.dispatcher
                    Checks.checkNotNull(dispatcher)
                    dispatcher.executor.submit(this)
                } else {
                    val scheduledTask = payload as ScheduledTask
                    // A `scheduledTime` of zero means cancelled or already fired. It is read and
                    // then zeroed, so each scheduling triggers at most one run.
                    val wasScheduled = scheduledTask.scheduledTime != 0L
                    scheduledTask.scheduledTime = 0L
                    if (wasScheduled) {
                        // Type 0 hands a kind-0 BackendTask to the backend. Type 1 deletes stale
                        // hits and reschedules itself 86400000 ms (24 hours) later, even when the
                        // deletion throws. Any other type disconnects an idle service client.
                        if (scheduledTask.type == 0) {
                            val backend = scheduledTask.target as AnalyticsBackend
                            backend.execute(BackendTask(backend, 0))
                        } else if (scheduledTask.type == 1) {
                            val backend = scheduledTask.target as AnalyticsBackend
                            try {
                                backend.store.deleteStaleHits()
                                backend.updateDispatchSchedule()
                            } catch (e: SQLiteException) {
                                backend.logWarnException(e, "Failed to delete stale hits")
                            }
                            backend.staleHitsTask.schedule(86400000L)
                        } else {
                            val serviceClient = scheduledTask.target as AnalyticsServiceClient
                            WorkerDispatcher.checkNotMainThread()
                            if (serviceClient.isConnected()) {
                                serviceClient.logVerbose("Inactivity, disconnecting from device AnalyticsService")
                                serviceClient.disconnect()
                            }
                        }
                    }
                }
            }
            25 -> {
                pollAdvertisingId()
            }
            26 -> {
                val pendingDispatch = payload as PendingDispatch
                pendingDispatch.scheduled = false
                pendingDispatch.dispatcher.dispatch()
            }
            // Moves the timeout check onto the loader's executor through a kind-28 wrapper, which
            // reaches the loader via `payload.payload`.
            27 -> {
                (payload as ContainerLoader).executor.execute(TaskRunner(this, 28))
            }
            28 -> {
                val loader = (payload as TaskRunner).payload as ContainerLoader
                // Only a loader still in state 1 or 2 is moved to state 4. All queued tasks are
                // then handed to the executor, so they run even though loading did not finish.
                if (loader.loadState == 1 || loader.loadState == 2) {
                    loader.loadState = 4;
                    GtmLog.warning("Container load timed out after 5000ms.")
                    while (!loader.pendingTasks.isEmpty()) {
                        loader.executor.execute(loader.pendingTasks.remove() as Runnable)
                    }
                }
            }
            else -> {
                // Any kind not listed above lands here. It asks the service to dispatch pending
                // events only when the client's `a()` returns true, and a RemoteException is only
                // logged.
                GtmLog.info("App's UI deactivated. Dispatching hits.")
                val client: zzgt = (payload as UiVisibilityCallback).service.client
                if (client.a()) {
                    try {
                        client.e.M()
                    } catch (remoteException: RemoteException) {
                        GtmLog.error("Error calling service to dispatch pending events", remoteException)
                    }
                }
            }
        }
    }
}
