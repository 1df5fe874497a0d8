/*
 * Runs one of many unrelated background jobs, picked by kind inside run(): PDF page results, Tag
 * Manager container loading and preview, mobile extension registration, measurement start-up, a
 * sequential executor worker, barcode scan results, log channel failures, analytics hit delivery
 * and service connection callbacks. Each instance carries two untyped slots, owner and payload,
 * and each branch casts them to the types it expects, so the kind given to a constructor must
 * match what is stored there. Some branches create or re-post runners: a registration result
 * queues a kind 19 runner that reads the error back from its creator's owner, and kinds 4 and 22
 * hand work on to other executors. Kind 1 works as a worker for a sequential executor and shares
 * that executor's queue, state and lock.
 */
package app.coroutines

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi
import com.adobe.marketing.mobile.ExtensionError
import com.adobe.marketing.mobile.ExtensionUnexpectedError
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.exception.PageRenderingException
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.internal.gtm.zzgt
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.N4_2
import com.google.android.gms.internal.measurement.O3_2
import com.google.android.gms.internal.measurement.O4_2
import com.google.android.gms.internal.measurement.r2_2
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.microsoft.appcenter.CancellationException
import com.microsoft.appcenter.crashes.Crashes
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Random
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import app.core.E0_2
import app.core.E3_2
import app.core.F0_2
import app.core.H0_2
import app.core.I0_2
import app.core.K0_2
import app.core.K3_2
import app.core.M0_2
import app.core.N0_2
import app.core.p4_2
import app.core.q0_2
import app.core.w3_2
import app.core.y0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.Ref
import app.measurement.A0_2
import app.measurement.B1_2
import app.measurement.D1_2
import app.measurement.F1
import app.measurement.S0_2
import app.measurement.b1_2
import app.measurement.j0_2
import app.measurement.l0_2
import app.measurement.n1_2
import app.measurement.r0_2
import app.measurement.t0_2
import app.measurement.v0_2
import app.measurement.v1_2
import app.measurement.w0_2
import app.measurement.x0_2
import logging.ExtensionLogger

class TaskRunner : Runnable {

    // Selects which task run() performs
    val kind: Int
    /**
     * Mutable because kind 1 stores the runnable it is currently running here and clears it
     * afterwards, which toString() reports as running.
     */
    var payload: Any? = null
    /**
     * Usually the object the task acts on, such as a view, manager, executor or connection. For
     * kinds 0 and 6 it holds the exception to report, and for kind 19 it holds another TaskRunner.
     */
    val owner: Any?

    constructor(kind: Int, payload: Any?, owner: Any?) {
        // Plain form used by most kinds: the caller picks the kind and fills both slots directly.
        this.kind = kind
        this.payload = payload
        this.owner = owner
    }

    /**
     * Same slots in a different order; the Boolean is accepted but no field is set from it.
     */
    constructor(owner: Any?, payload: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    /**
     * Fixes kind 23, with the connection as owner and the binder client as payload; the third
     * argument is not stored.
     */
    constructor(
        connection: app.measurement.W_2,
        client: com.google.android.gms.internal.measurement.K_2,
        ignoredConnection: app.measurement.W_2
    ) {
        this.kind = 23
        this.owner = connection
        this.payload = client
    }

    /**
     * Worker form for a sequential executor: kind 1 with the executor as owner and no payload
     * until drainQueue() polls a task.
     */
    constructor(executor: B5.k_2) {
        this.kind = 1
        this.owner = executor
    }

    //region PDF rendering
    private fun onPageRendered() {
        // Kind 8: owner wraps the PDF view and payload is the rendered page part that goes into
        // the view's cache.
        val pdfView: PDFView = (owner as a4.k_2).a
        val part = payload as d4.b_2
        // Moves the view's state from 2 to 3 on the first part rendered after that state; later
        // parts leave it alone.
        if (pdfView.C0 == 2) {
            pdfView.C0 = 3
            val callbacks: c4.a_2 = pdfView.w
            val pageCount = pdfView.g.c
        }
        // Parts flagged d go to the thumbnail list guarded by cache.c; all other parts go to the
        // cache.b queue guarded by cache.d.
        if (part.d) {
            val cache: a4.c_2 = pdfView.d
            synchronized(cache.c) {
                // Keeps at most 8 thumbnails, dropping the oldest ones first
                while (cache.c.size >= 8) {
                    (cache.c.removeAt(0) as d4.b_2).b.recycle()
                }
                // After eviction, scans for an equal part: a duplicate has its new bitmap recycled
                // and is not added, otherwise the part is appended. Example: with 8 thumbnails the
                // oldest is removed and recycled, leaving 7, and the new one makes 8 again.
                val thumbnails = cache.c
                val iterator = thumbnails.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        thumbnails.add(part)
                        break
                    }
                    if ((iterator.next() as d4.b_2) == part) {
                        part.b.recycle()
                        break
                    }
                }
            }
        } else {
            // cache.a() runs under the same lock just before the offer, so any housekeeping it
            // does on the queue happens before the new part is added.
            val cache: a4.c_2 = pdfView.d
            synchronized(cache.d) {
                cache.a()
                cache.b.offer(part)
            }
        }
        // Requests a redraw so the newly cached bitmap appears on screen.
        pdfView.invalidate()
    }
    //endregion

    //region Tag Manager preview
    private fun loadPreviewContainer() {
        // Kind 15: owner is the Tag Manager manager and payload is the preview uri. Every check
        // and state change below is made while holding manager.h.
        q0_2.b("Preview requested to uri " + (payload as Uri?).toString())
        // The synchronized block yields the manager only when every preview check passes; each
        // failing check returns out of the whole method.
        val manager: E0_2 = synchronized((owner as E0_2).h) {
            val current = owner as E0_2
            // While state k is 2 the runner adds itself to list l, so the same preview request can
            // be run again once that state ends.
            if (current.k == 2) {
                q0_2.b("Still initializing. Defer preview container loading.")
                current.l.add(this)
                return
            }
            // The container id comes first from the pair given by b(); without it there is nothing
            // to preview.
            val containerId = current.b().first as String?
            if (containerId == null) {
                q0_2.c("Preview failed (no container found)")
                return
            }
            // f.a decides whether this uri can be previewed for the container; if not, the current
            // version keeps running.
            if (!current.f.a(containerId, payload as Uri?)) {
                q0_2.c(
                    "Cannot preview the app with the uri: " + (payload as Uri?).toString() +
                            ". Launching current version instead."
                )
                return
            }
            // Flag m is set once initialization has finished; before that the preview only logs
            // that it is deferred.
            if (!current.m) {
                q0_2.b(
                    "Deferring container loading for preview uri: " + (payload as Uri?).toString() +
                            "(Tag Manager has not been initialized)."
                )
                return
            }
            q0_2.e("Starting to load preview container: " + (payload as Uri?).toString())
            val service: zzgt = current.c
            // The service is reset in two steps, a() and then the remote e.h() call, and either
            // failure stops the preview with the same message.
            if (!service.a()) {
                q0_2.c("Failed to reset TagManager service for preview")
                return
            }
            try {
                service.e.h()
            } catch (e: RemoteException) {
                q0_2.f("Error in resetting service", e)
                q0_2.c("Failed to reset TagManager service for preview")
                return
            }
            // Clearing m and setting k to 1 makes the initialization block below run again so that
            // it can load the preview container.
            current.m = false
            current.k = 1
            current
        }
        q0_2.b("Initializing Tag Manager.")
        val startTime = System.currentTimeMillis()
        // The lock is taken again for initialization, and m is checked once more in case another
        // thread finished it between the two blocks.
        synchronized(manager.h) {
            if (manager.m) {
                return
            }
            // The finally sets m to true on every path out of this block, including the early
            // return for a disabled service, so initialization is not attempted again.
            try {
                // The container is loaded only when E0_2.c reports the service as enabled for this
                // context and both id and version are known.
                if (E0_2.c(manager.a)) {
                    val ids = manager.b()
                    val containerId = ids.first as String?
                    val containerVersion = ids.second as String?
                    if (containerId != null && containerVersion != null) {
                        q0_2.e("Loading container $containerId")
                        // Loading runs on executor d, and a follow-up task is scheduled on e_3 to
                        // run 5000 ms later.
                        manager.d.execute(S6.b_2(manager, containerId, containerVersion, 9))
                        manager.e_3.schedule(D6.i_2(manager, 27), 5000L, TimeUnit.MILLISECONDS)
                        // Flag n makes sure the two measurement proxy listeners and the component
                        // callbacks are registered only once. A RemoteException from one listener
                        // is logged and does not stop the other from being registered.
                        if (!manager.n) {
                            q0_2.e("Installing Tag Manager event handler.")
                            manager.n = true
                            try {
                                manager.b.k0(F0_2(manager))
                            } catch (e: RemoteException) {
                                N0_2.o("Error communicating with measurement proxy: ", e, manager.a)
                            }
                            try {
                                manager.b.F(H0_2(manager))
                            } catch (e: RemoteException) {
                                N0_2.o("Error communicating with measurement proxy: ", e, manager.a)
                            }
                            manager.a.registerComponentCallbacks(I0_2(manager))
                            q0_2.e("Tag Manager event handler installed.")
                        }
                    } else {
                        q0_2.c("Tag Manager's event handler WILL NOT be installed (no container loaded)")
                    }
                } else {
                    q0_2.c("Tag Manager fails to initialize (TagManagerService not enabled in the manifest)")
                    return
                }
            } finally {
                manager.m = true
            }
        }
        val elapsed = System.currentTimeMillis() - startTime
        q0_2.e("Tag Manager initilization took " + elapsed + "ms")
    }
    //endregion

    //region Extension registration
    private fun handleRegistrationResult() {
        // Kind 20: payload wraps a registration record whose b is the extension class, c the hub
        // and d an optional callback; owner is the resulting error code.
        val registration = (payload as d8.h_2).b as S6.b_2
        val callback = registration.d as com.adobe.marketing.mobile.d?
        if (callback != null) {
            // The callback is not called here; a kind 19 runner holding this runner as owner is
            // handed to the hub, and it later passes this.owner to the callback.
            val hub = registration.c as l.a_2
            val task = TaskRunner(19, callback, this)
            hub.e(task)
        }
        val current = (payload as d8.h_2).b as S6.b_2
        val hub = current.c as l.a_2
        val extensionClass = current.b as Class<*>
        val error = owner as l.i_2
        // result begins as None and becomes ExtensionNotRegistered only when a failed extension
        // cannot be found to unregister; that value is what the hub gets below.
        var result = l.i_2.None
        if (error != result) {
            ExtensionLogger.warning("MobileCore", "EventHub", "Extension $extensionClass registration failed with error $error")
            val name = extensionClass.name
            // Containers are keyed by the class's full name, so removing it here also stops later
            // lookups from finding the failed extension.
            val container = hub.c.remove(name) as l.k_2?
            if (container != null) {
                val queue: A.b_2 = container.h
                // The queue is shut down under its own lock f. State 4 marks it as already shut
                // down, so a second call returns false and skips the rest.
                val shutDown = synchronized(queue.f) {
                    if (queue.e == 4) {
                        false
                    } else {
                        // Marking the state first, then cancelling the running future with
                        // interruption and clearing waiting items, means no queued event runs
                        // after shutdown.
                        queue.e = 4
                        val pending: Future<*>? = queue.d
                        if (pending != null) {
                            pending.cancel(true)
                        }
                        queue.d = null
                        queue.b.clear()
                        true
                    }
                }
                // The final task h is submitted before shutdown() because the executor refuses new
                // work once it is shut down.
                if (shutDown) {
                    val finalTask: M0_2? = queue.h
                    if (finalTask != null) {
                        queue.a.submit(finalTask)
                    }
                    queue.a.shutdown()
                }
                // hub.m() is called after both a failed and a successful registration.
                hub.m()
                ExtensionLogger.trace("MobileCore", "EventHub", "Extension $extensionClass unregistered successfully")
            } else {
                ExtensionLogger.warning(
                    "MobileCore", "EventHub",
                    "Extension $extensionClass unregistration failed as extension was not registered"
                )
                result = l.i_2.ExtensionNotRegistered
            }
            // The hub is told the unregister outcome, None or ExtensionNotRegistered, through an
            // l.h_2 task.
            hub.e(l.h_2(result))
        } else {
            ExtensionLogger.trace("MobileCore", "EventHub", "Extension $extensionClass registered successfully")
            hub.m()
        }
        // Unless flag j_2 is set, the class is taken off the hub's set h and hub.n() is called.
        if (!hub.j_2) {
            hub.h.remove(extensionClass)
            hub.n()
        }
    }
    //endregion

    //region Measurement Core
    private fun initializeMeasurement() {
        // Kind 24: owner is the measurement service and payload its init parameters. Components
        // are built and set up in a fixed order before later steps read them through the service
        // fields.
        val service = owner as l0_2
        val worker: j0_2 = service.j
        l0_2.k(worker)
        worker.h()
        val config: p5.g_2 = service.g
        // Each new component has its own setup call made before it is stored on the service, so
        // later steps find them ready.
        val storage = p5.k_2(service)
        storage.k()
        service.v = storage
        val initParams = payload as A0_2
        val idProvider = app.measurement.D_2(service, initParams.f)
        idProvider.j()
        service.w = idProvider
        val events = app.measurement.E_2(service)
        events.j()
        service.t = events
        val serviceClientInit = b1_2(service)
        serviceClientInit.j()
        service.u = serviceClientInit

        val utils: B1_2 = service.l
        // Utils, prefs and app info each keep a flag b and throw on a second setup, so this kind
        // must run only once per service.
        if (utils.b) {
            throw IllegalStateException("Can't initialize twice")
        }
        utils.h()
        // Draws the random id from SecureRandom and retries once if it is zero. If the retry is
        // zero as well a message is logged, and the second draw is stored either way.
        val random: Random = SecureRandom()
        var nextLong = random.nextLong()
        if (nextLong == 0L) {
            nextLong = random.nextLong()
            if (nextLong == 0L) {
                val utilsLog: app.measurement.K_2 = (utils.a as l0_2).i
                l0_2.k(utilsLog)
                utilsLog.i.a("Utils falling back to Random for random id")
            }
        }
        utils.d.set(nextLong)
        val utilsScion = utils.a as l0_2
        utilsScion.e()
        // Marks utils as set up; e() on the owning service is called just before this.
        utils.b = true

        val prefs: app.measurement.V_2 = service.h
        if (prefs.b) {
            throw IllegalStateException("Can't initialize twice")
        }
        // Opens the measurement preferences file in private mode (0); later preference reads and
        // writes go through prefs.c.
        prefs.c = (prefs.a as l0_2).a.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
        // has_been_opened is false only on the first run; it is then written as true, so p stays
        // false for exactly one start-up.
        prefs.p = prefs.c.getBoolean("has_been_opened", false)
        if (!prefs.p) {
            val editor = prefs.c.edit()
            editor.putBoolean("has_been_opened", true)
            editor.apply()
        }
        // The health monitor window comes from a config value clamped to at least 0. Its three
        // keys share the prefix health_monitor and hold the start time, the count and the value.
        val max = Math.max(0L, (p5.z_2.d.a(null) as Long))
        val healthMonitor = J.i_2()
        healthMonitor.e_3 = prefs
        T4.S_2.e("health_monitor")
        T4.S_2.b(max > 0L)
        healthMonitor.b = "health_monitor:start"
        healthMonitor.c = "health_monitor:count"
        healthMonitor.d_3 = "health_monitor:value"
        healthMonitor.a = max
        prefs.d = healthMonitor
        (prefs.a as l0_2).e()
        prefs.b = true

        val appInfo: app.measurement.D_2 = service.w
        if (appInfo.b) {
            throw IllegalStateException("Can't initialize twice")
        }
        val scion = appInfo.a as l0_2
        val customAppId = scion.s
        val packageName = scion.a.packageName
        val context: Context = scion.a
        val packageManager: PackageManager? = context.packageManager
        val log: app.measurement.K_2 = scion.i
        // Defaults used when package details cannot be read; a version code of Int.MIN_VALUE means
        // the version is unknown.
        var versionName: String? = "Unknown"
        var installer: String? = "unknown"
        var versionCode: Int
        // Without a PackageManager only the package name is known, so installer stays unknown and
        // the version code is set to the unknown marker.
        if (packageManager == null) {
            l0_2.k(log)
            val appId = app.measurement.K_2.o(packageName)
            log.f.b(appId, "PackageManager is null, app identity information might be inaccurate. appId")
            versionCode = Int.MIN_VALUE
        } else {
            try {
                // An IllegalArgumentException is logged, and installer then stays at its default
                // unknown.
                installer = packageManager.getInstallerPackageName(packageName)
            } catch (e: IllegalArgumentException) {
                l0_2.k(log)
                val appId = app.measurement.K_2.o(packageName)
                log.f.b(appId, "Error retrieving app installer package name. appId")
            }
            // A null installer is recorded as manual_install, and the com.android.vending
            // installer is stored as an empty string; any other installer name is kept as it is.
            if (installer == null) {
                installer = "manual_install"
            } else if ("com.android.vending" == installer) {
                installer = ""
            }
            var appName = "Unknown"
            try {
                // A missing PackageInfo or NameNotFoundException both leave the version code at
                // Int.MIN_VALUE; the caught case also logs the app name found so far.
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(context.packageName, 0)
                if (packageInfo != null) {
                    val applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo!!)
                    appName = if (!TextUtils.isEmpty(applicationLabel)) applicationLabel.toString() else "Unknown"
                    versionName = packageInfo.versionName
                    versionCode = packageInfo.versionCode
                } else {
                    versionCode = Int.MIN_VALUE
                }
            } catch (e: PackageManager.NameNotFoundException) {
                l0_2.k(log)
                val appId = app.measurement.K_2.o(packageName)
                log.f.c(appId, "Error retrieving package info. appId, appName", appName)
                versionCode = Int.MIN_VALUE
            }
        }
        // Identity fields are filled in a fixed set; g is always reset to 0 here.
        appInfo.c = packageName
        appInfo.f = installer
        appInfo.d = versionName
        appInfo.e = versionCode
        appInfo.g = 0L
        val adMobAppId = scion.b
        // The AdMob app id from scion.b is used only when it is non-empty and scion.c is exactly
        // am.
        val useAdMobAppId = !TextUtils.isEmpty(adMobAppId) && "am" == scion.c
        val collectionState = scion.l()
        // Collection state codes 0 to 7 each log their own reason at a different log level; any
        // other value is logged as denied storage consent.
        when (collectionState) {
            0 -> {
                l0_2.k(log)
                log.n.a("App measurement collection enabled")
            }
            1 -> {
                l0_2.k(log)
                log.l.a("App measurement deactivated via the manifest")
            }
            2 -> {
                l0_2.k(log)
                log.n.a("App measurement deactivated via the init parameters")
            }
            3 -> {
                l0_2.k(log)
                log.l.a("App measurement disabled by setAnalyticsCollectionEnabled(false)")
            }
            4 -> {
                l0_2.k(log)
                log.l.a("App measurement disabled via the manifest")
            }
            5 -> {
                l0_2.k(log)
                log.n.a("App measurement disabled via the init parameters")
            }
            6 -> {
                l0_2.k(log)
                log.k.a("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics")
            }
            7 -> {
                l0_2.k(log)
                log.l.a("App measurement disabled via the global data collection setting")
            }
            else -> {
                l0_2.k(log)
                log.l.a("App measurement disabled due to denied storage consent")
            }
        }
        // Both ids start empty and are filled only when a source is found, so they are never left
        // null from an earlier run.
        appInfo.l = ""
        appInfo.m = ""
        if (useAdMobAppId) {
            appInfo.m = adMobAppId
        }
        try {
            // When a Google app id is found, m is replaced by the admob_app_id string resource,
            // looked up in the custom app package if set and otherwise in the package from x0_2.b.
            val googleAppId = x0_2.i(context, customAppId)
            appInfo.l = if (!TextUtils.isEmpty(googleAppId)) googleAppId else ""
            if (!TextUtils.isEmpty(googleAppId)) {
                val resources = context.resources
                val identifier = resources.getIdentifier(
                    "admob_app_id", "string",
                    if (TextUtils.isEmpty(customAppId)) x0_2.b(context) else customAppId
                )
                // getIdentifier returns 0 for a missing resource, which gives null here; a
                // NotFoundException also gives null.
                val string: String? = if (identifier != 0) {
                    try {
                        resources.getString(identifier)
                    } catch (e: Resources.NotFoundException) {
                        null
                    }
                } else {
                    null
                }
                appInfo.m = string
            }
            // Only state 0 logs the enabled message, showing the Google app id if set and the
            // AdMob id otherwise.
            if (collectionState == 0) {
                l0_2.k(log)
                log.n.c(
                    appInfo.c, "App measurement enabled for app package, google app id",
                    if (TextUtils.isEmpty(appInfo.l)) appInfo.m else appInfo.l
                )
            }
        } catch (e: IllegalStateException) {
            l0_2.k(log)
            val appId = app.measurement.K_2.o(packageName)
            log.f.c(appId, "Fetching Google App Id failed with exception. appId", e)
        }
        // The safelist is cleared first, so it stays null unless it passes every check below.
        appInfo.i = null
        val scionConfig: p5.g_2 = scion.g
        T4.S_2.e("analytics.safelisted_events")
        val bundle: BaseBundle? = scionConfig.n()
        val configScion = scionConfig.a as l0_2
        // The metadata entry holds a resource id for a string array; a missing bundle or key gives
        // null.
        val resourceId: Int? = if (bundle == null) {
            val configLog: app.measurement.K_2 = configScion.i
            l0_2.k(configLog)
            configLog.f.a("Failed to load metadata: Metadata bundle is null")
            null
        } else if (bundle.containsKey("analytics.safelisted_events")) {
            bundle.getInt("analytics.safelisted_events")
        } else {
            null
        }
        // The array is read from the app's resources; a missing resource is logged and treated as
        // no safelist.
        val safelist: List<String>? = if (resourceId != null) {
            try {
                val stringArray: Array<String>? = configScion.a.resources.getStringArray(resourceId)
                if (stringArray != null) {
                    Arrays.asList(*stringArray)
                } else {
                    null
                }
            } catch (e: Resources.NotFoundException) {
                val configLog: app.measurement.K_2 = configScion.i
                l0_2.k(configLog)
                configLog.f.b(e, "Failed to load string array from metadata: resource not found")
                null
            }
        } else {
            null
        }
        // The safelist is only kept when it is absent or every event name is valid
        run {
            // An empty list is logged and ignored, and any invalid name drops the whole list.
            // Example: a list of a valid name and an invalid one leaves appInfo.i null.
            if (safelist != null) {
                if (safelist.isEmpty()) {
                    l0_2.k(log)
                    log.k.a("Safelisted event list is empty. Ignoring")
                    return@run
                }
                for (eventName in safelist) {
                    val scionUtils: B1_2 = scion.l
                    l0_2.i(scionUtils)
                    if (!scionUtils.M("safelisted event", eventName)) {
                        return@run
                    }
                }
            }
            appInfo.i = safelist
        }
        // k is 1 only when a PackageManager exists and a5.a_2.a reports true for this context;
        // otherwise 0.
        if (packageManager != null) {
            appInfo.k = if (a5.a_2.a(context)) 1 else 0
        } else {
            appInfo.k = 0
        }
        scion.e()
        appInfo.b = true

        val serviceLog: app.measurement.K_2 = service.i
        l0_2.k(serviceLog)
        config.l()
        // The version number 79000 is only logged with the initialized message.
        val version: Long = 79000L
        val infoLog: app.measurement.I_2 = serviceLog.l
        infoLog.b(version, "App measurement initialized, version")
        l0_2.k(serviceLog)
        infoLog.a("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE")
        val debugAppId = idProvider.l()
        // The debug mode hint is shown only when service.b is empty. It reports faster debug mode
        // as on when the value read for debug.firebase.analytics.app equals the debug app id, and
        // otherwise shows how to switch it on.
        if (TextUtils.isEmpty(service.b)) {
            if (if (TextUtils.isEmpty(debugAppId)) false else utilsScion.g.i("debug.firebase.analytics.app") == debugAppId) {
                l0_2.k(serviceLog)
                infoLog.a("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.")
            } else {
                l0_2.k(serviceLog)
                infoLog.a(
                    "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                        + debugAppId.toString()
                )
            }
        }
        l0_2.k(serviceLog)
        serviceLog.m.a("Debug-level message logging enabled")
        // E is the expected number of components and F counts those set up so far; a mismatch is
        // only logged.
        val expectedComponents = service.E
        val initializedComponents: AtomicInteger = service.F
        if (expectedComponents != initializedComponents.get()) {
            l0_2.k(serviceLog)
            serviceLog.f.c(service.E, "Not all components initialized", initializedComponents.get())
        }
        service.x = true

        val initParamsBundle: com.google.android.gms.internal.measurement.c0_2? = initParams.g
        val serviceWorker: j0_2 = service.j
        l0_2.k(serviceWorker)
        serviceWorker.h()
        l0_2.i(prefs)
        // Starts from the stored consent; a new one below replaces it only when one of the three
        // rules applies.
        var consent: w0_2 = prefs.m()
        val adStorage = config.o("google_analytics_default_allow_ad_storage")
        val analyticsStorage = config.o("google_analytics_default_allow_analytics_storage")
        val initTime = service.G
        val scionFront: app.measurement.M0_2 = service.p
        // Rule one: manifest defaults for ad or analytics storage win when prefs.p accepts source
        // -10.
        val newConsent: w0_2? = if ((adStorage != null || analyticsStorage != null) && prefs.p(-10)) {
            w0_2(adStorage, analyticsStorage, -10)
        } else {
            run {
                // Rule two: with a Google app id and a stored consent from source 0, 10, 30 or 40,
                // an empty consent at source -10 is applied right away and nothing is returned.
                if (!TextUtils.isEmpty(service.o().m())) {
                    val source = consent.b
                    if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                        l0_2.j(scionFront)
                        scionFront.u(w0_2(null, null, -10), initTime)
                        return@run null
                    }
                }
                // Rule three: with no Google app id, defaults from the init bundle at source 30
                // are used only if at least one parsed value is non-null. Example: a bundle whose
                // values all parse to null gives no new consent.
                if (TextUtils.isEmpty(service.o().m()) && initParamsBundle != null) {
                    val defaults: Bundle? = initParamsBundle.g
                    if (defaults != null && prefs.p(30)) {
                        val parsed = w0_2.a(30, defaults)
                        for (value in parsed.a.values) {
                            if (value as Boolean? != null) {
                                return@run parsed
                            }
                        }
                    }
                }
                null
            }
        }
        // A new consent is applied with the init time and also replaces the local copy, so x()
        // below gets the newest consent.
        if (newConsent != null) {
            l0_2.j(scionFront)
            scionFront.u(newConsent, initTime)
            consent = newConsent
        }
        l0_2.j(scionFront)
        scionFront.x(consent)
        val firstOpenTime: app.measurement.T_2 = prefs.e
        // The first open time is written only while its stored value is 0, so only the first
        // start-up sets it.
        if (firstOpenTime.a() == 0L) {
            l0_2.k(serviceLog)
            serviceLog.n.b(initTime, "Persisting first open")
            firstOpenTime.b(initTime)
        }
        l0_2.j(scionFront)
        val consentTracker: F1 = scionFront.l
        // Clears preference u only when the consent tracker reports both b() and c() as true.
        if (consentTracker.b() && consentTracker.c()) {
            val trackerPrefs: app.measurement.V_2 = consentTracker.a.h
            l0_2.i(trackerPrefs)
            trackerPrefs.u.b(null)
        }
        // When h() is false nothing more is set up; if g() is true, missing permissions and
        // unregistered receiver or service are logged before stating that uploading is not
        // possible.
        if (!service.h()) {
            if (service.g()) {
                l0_2.i(utils)
                if (!utils.O("android.permission.INTERNET")) {
                    l0_2.k(serviceLog)
                    serviceLog.f.a("App is missing INTERNET permission")
                }
                if (!utils.O("android.permission.ACCESS_NETWORK_STATE")) {
                    l0_2.k(serviceLog)
                    serviceLog.f.a("App is missing ACCESS_NETWORK_STATE permission")
                }
                val appContext = service.a
                // Receiver and service registration are checked only when a5.b_2 reports c() as
                // false and config.t() is false.
                if (!a5.b_2.a(appContext).c() && !config.t()) {
                    if (!B1_2.U(appContext)) {
                        l0_2.k(serviceLog)
                        serviceLog.f.a("AppMeasurementReceiver not registered/enabled")
                    }
                    if (!B1_2.b0(appContext)) {
                        l0_2.k(serviceLog)
                        serviceLog.f.a("AppMeasurementService not registered/enabled")
                    }
                }
                l0_2.k(serviceLog)
                serviceLog.f.a("Uploading is not possible. App measurement disabled")
            }
        } else {
            val noGmpAppId = TextUtils.isEmpty(service.o().m())
            val instanceId: app.measurement.U_2 = prefs.f
            // Stores the current app ids, resetting saved state when they changed
            run {
                // Without a Google app id, saving the ids is skipped unless an AdMob id exists.
                if (noGmpAppId) {
                    val ids = service.o()
                    ids.i()
                    if (TextUtils.isEmpty(ids.m)) {
                        return@run
                    }
                }
                l0_2.i(utils)
                val gmpAppId = service.o().m()
                prefs.h()
                val storedGmpAppId = prefs.l().getString("gmp_app_id", null)
                val ids = service.o()
                ids.i()
                val currentAdMobAppId = ids.m
                prefs.h()
                // When B1_2.V reports the stored ids differ from the current ones, saved state is
                // reset for the new app id.
                if (B1_2.V(gmpAppId, storedGmpAppId, currentAdMobAppId, prefs.l().getString("admob_app_id", null))) {
                    l0_2.k(serviceLog)
                    serviceLog.l.a("Rechecking which service to use due to a GMP App Id change")
                    prefs.h()
                    prefs.h()
                    // measurement_enabled is read before the file is cleared and written back
                    // afterwards, so the user's choice survives the reset; if it was never set it
                    // stays unset.
                    val measurementEnabled: Boolean? = if (prefs.l().contains("measurement_enabled")) {
                        prefs.l().getBoolean("measurement_enabled", true)
                    } else {
                        null
                    }
                    val editor = prefs.l().edit()
                    editor.clear()
                    editor.apply()
                    if (measurementEnabled != null) {
                        prefs.h()
                        val editor2 = prefs.l().edit()
                        editor2.putBoolean("measurement_enabled", measurementEnabled)
                        editor2.apply()
                    }
                    // After the reset, the linked components are cleared, the first open time
                    // becomes the init time and the instance id is removed.
                    service.p().m()
                    service.u.w()
                    service.u.v()
                    firstOpenTime.b(initTime)
                    instanceId.b(null)
                }
                // The current ids are always written back, so the next start-up compares against
                // them.
                val newGmpAppId = service.o().m()
                prefs.h()
                val editor = prefs.l().edit()
                editor.putString("gmp_app_id", newGmpAppId)
                editor.apply()
                val newIds = service.o()
                newIds.i()
                val newAdMobAppId = newIds.m
                prefs.h()
                val editor2 = prefs.l().edit()
                editor2.putString("admob_app_id", newAdMobAppId)
                editor2.apply()
            }
            // The stored instance id is removed unless analytics storage consent is granted.
            if (!prefs.m().f(v0_2.ANALYTICS_STORAGE)) {
                instanceId.b(null)
            }
            l0_2.j(scionFront)
            val storedInstanceId = instanceId.a()
            // The front end gets the instance id as it stands after the consent and id checks
            // above.
            scionFront.g.set(storedInstanceId)
            N3_2.b.a.zza() as O3_2
            // With the flag on, if the remote config class cannot be loaded, any stored rollouts
            // are logged and cleared.
            if (config.p(null, p5.z_2.d0)) {
                l0_2.i(utils)
                try {
                    (utils.a as l0_2).a.classLoader.loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig")
                } catch (e: ClassNotFoundException) {
                    val rollouts: app.measurement.U_2 = prefs.t
                    if (!TextUtils.isEmpty(rollouts.a())) {
                        l0_2.k(serviceLog)
                        serviceLog.i.a("Remote config removed with active feature rollouts")
                        rollouts.b(null)
                    }
                }
            }
            // With neither a Google nor an AdMob app id, start-up ends here after setting the
            // prefs flag m, the same flag set at the end.
            if (TextUtils.isEmpty(service.o().m())) {
                val ids = service.o()
                ids.i()
                if (TextUtils.isEmpty(ids.m)) {
                    prefs.m.a(true)
                    return
                }
            }
            val collectionEnabled = service.g()
            val sharedPrefs: SharedPreferences? = prefs.c
            // deferred_analytics_collection is written only when it is absent and config.r() is
            // false, as the inverse of collection. Example: collection enabled stores false.
            if ((if (sharedPrefs == null) true else !sharedPrefs.contains("deferred_analytics_collection")) && !config.r()) {
                prefs.n(!collectionEnabled)
            }
            // Collection being enabled is what starts the front end's F() step.
            if (collectionEnabled) {
                l0_2.j(scionFront)
                scionFront.F()
            }
            val sessionManager: n1_2 = service.k
            l0_2.j(sessionManager)
            sessionManager.e.u()
            service.s().x(AtomicReference())
            val serviceClient: b1_2 = service.s()
            val savedBundle = prefs.w.a()
            serviceClient.h()
            serviceClient.i()
            val appMetadata: D1_2 = serviceClient.q(false)
            // The service client gets a task built from fresh app metadata and the saved bundle
            // read from prefs.w.
            serviceClient.t(S6.b_2(serviceClient, appMetadata, savedBundle, 18))
        }
        // Every path that reaches the end sets flag m on prefs.
        prefs.m.a(true)
    }
    //endregion

    //region Sequential executor
    fun drainQueue() {
        // started makes sure the executor is claimed only in the first pass. interrupted gathers
        // interrupt flags cleared between tasks so that one can be restored at the end.
        var started = false
        var interrupted = false
        try {
            while (true) {
                // Claiming the executor and polling its queue happen under the queue's own lock,
                // shared with whoever enqueues tasks and with kind 1's error handler.
                synchronized((owner as B5.k_2).b) {
                    if (!started) {
                        val executor = owner as B5.k_2
                        // State 4 means a worker is already running, so this one returns at once;
                        // otherwise it counts the run in d and claims state 4.
                        if (executor.c == 4) {
                            return
                        }
                        executor.d += 1L
                        executor.c = 4
                        started = true
                    }
                    // The task is kept in payload so toString() can show what is running. An empty
                    // queue sets the state back to 1 and ends the worker while still holding the
                    // lock, so a later submit sees it idle.
                    payload = (owner as B5.k_2).b.poll() as Runnable?
                    if (payload == null) {
                        (owner as B5.k_2).c = 1
                        return
                    }
                }
                // Thread.interrupted() clears the flag, so one task's interrupt does not carry
                // into the next task; the flag is remembered here instead.
                interrupted = interrupted or Thread.interrupted()
                try {
                    (payload as Runnable).run()
                } catch (e: RuntimeException) {
                    // A RuntimeException from a task is logged and the loop goes on; payload is
                    // cleared in finally whether or not the task threw.
                    B5.k_2.f.log(Level.SEVERE, "Exception while executing runnable " + payload, e)
                } finally {
                    payload = null
                }
            }
        } finally {
            // Restores the interrupt on the worker thread if any task left one pending.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
    //endregion

    override fun run() {
        // Each branch reads owner and payload as the types its constructor call stored; a wrong
        // pairing shows up as a ClassCastException.
        when (kind) {
            0 -> {
                // Kind 0 resumes the continuation through its interceptor with the exception in
                // owner as a failed result.
                val continuation = (payload as Continuation<Any?>).intercepted()
                continuation.resumeWith(Result.failure(owner as Exception))
            }
            // Kind 1: an Error escaping a task sets the executor state back to 1 under its lock
            // before being rethrown, so later submits can start a new worker.
            1 -> try {
                drainQueue()
            } catch (e: Error) {
                synchronized((owner as B5.k_2).b) {
                    (owner as B5.k_2).c = 1
                }
                throw e
            }
            2 -> {
                // Kind 2 prepares a measurement for delivery: payload is the measurement and its
                // hit data gets a client id if it has none.
                val measurement = payload as J4.j
                val client: J4.f = measurement.a
                val hitData = measurement.c(p4_2::class.java) as p4_2
                val emptyClientId = TextUtils.isEmpty(hitData.b)
                val analytics: k5.j = client.d
                if (emptyClientId) {
                    val clientIdProvider: k5.s_2 = analytics.l
                    k5.j.a(clientIdProvider)
                    hitData.b = clientIdProvider.b0()
                }
                // The advertising id is fetched only when client flag e_3 is set and the hit has
                // no id yet. The empty id becomes null, and e is true only when info exists and
                // limit ad tracking is off.
                if (client.e_3 && TextUtils.isEmpty(hitData.d)) {
                    val adInfoProvider: k5.d = analytics.m
                    k5.j.a(adInfoProvider)
                    adInfoProvider.Z()
                    val info: AdvertisingIdClient.Info? = adInfoProvider.b0()
                    val id: String? = if (info != null) info.id else null
                    hitData.d = if (!TextUtils.isEmpty(id)) id else null
                    adInfoProvider.Z()
                    val info1: AdvertisingIdClient.Info? = adInfoProvider.b0()
                    hitData.e = info1 != null && !info1.isLimitAdTrackingEnabled
                }
                val iterator = (owner as J4.o_2).b.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    throw ClassCastException()
                }
                T4.S_2.g("deliver should be called from worker thread")
                T4.S_2.a("Measurement must be submitted", measurement.c)
                val transports = measurement.h
                if (!transports.isEmpty()) {
                    // Each transport uri gets the measurement once. Example: transports with uris
                    // A, B, A deliver twice, to A and to B.
                    val seen = HashSet<Uri?>()
                    // Each transport uri receives the measurement once
                    for (transport in transports as ArrayList<J4.q_2>) {
                        val uri = transport.c()
                        if (!seen.contains(uri)) {
                            seen.add(uri)
                            transport.e(measurement)
                        }
                    }
                }
            }
            3 -> {
                // Kind 3 returns a barcode result to the calling activity; owner holds the capture
                // object and payload the decode result.
                val capture = (owner as P4.n_2).b as N6.j
                val saveImage = capture.d
                val result = payload as N6.b_2
                val activity: Activity = capture.a
                var imagePath: String? = null
                // Flag d decides whether a picture of the scan is saved and its path added to the
                // result.
                if (saveImage) {
                    val source: N6.v_2 = result.b
                    var cropRect: Rect = source.f
                    // For rotations of 90 or 270 degrees the crop rectangle has its x and y
                    // swapped, since it is given in rotated coordinates. Example: Rect(10, 20,
                    // 110, 220) becomes Rect(20, 10, 220, 110).
                    if (source.e % 180 != 0) {
                        cropRect = Rect(cropRect.top, cropRect.left, cropRect.bottom, cropRect.right)
                    }
                    // The raw frame is cropped into a JPEG at quality 90, then decoded at
                    // inSampleSize 2, which halves width and height.
                    val image = YuvImage(source.a, source.d, source.b, source.c, null)
                    val stream = ByteArrayOutputStream()
                    image.compressToJpeg(cropRect, 90, stream)
                    val jpegData = stream.toByteArray()
                    val options = BitmapFactory.Options()
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size, options)
                    val rotation = source.e
                    // The bitmap is rotated by the source rotation only when it is non-zero.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // The image is written at full JPEG quality to a temporary file in the
                        // cache directory; a failure only logs, and no image path is added.
                        val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val outputStream = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.close()
                        imagePath = file.absolutePath
                    } catch (e: IOException) {
                        Log.w("j", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", result.a.a)
                val rawResult: b6.l_2 = result.a
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.d.toString())
                val rawBytes: ByteArray? = rawResult.b
                // Raw bytes are added only when there are any.
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = rawResult.e
                if (metadata != null) {
                    val extension = b6.m_2.UPC_EAN_EXTENSION
                    // Each metadata entry is added only when present; byte segments get keys
                    // ending in their index from 0, so two segments give ..._0 and ..._1.
                    if (metadata.containsKey(extension)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[extension]!!.toString())
                    }
                    val orientation = metadata[b6.m_2.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val errorCorrectionLevel = metadata[b6.m_2.ERROR_CORRECTION_LEVEL] as String?
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel)
                    }
                    val segments = metadata[b6.m_2.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (segments != null) {
                        var index = 0
                        for (segment in segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment)
                            index++
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }
                // The result is set before capture.a() is called.
                activity.setResult(-1, intent)
                capture.a()
            }
            4 -> {
                val cameraInstance = owner as CameraInstance
                // Kind 4 asks the camera's handler to run a kind 5 task only while flag f is set;
                // otherwise it logs and does nothing.
                if (!cameraInstance.f) {
                    Log.d("CameraInstance", "Camera is closed, not requesting preview")
                } else {
                    cameraInstance.a.c(D6.i_2(this, 5))
                }
            }
            5 -> {
                val channel: T6.f = (owner as S6.g_2).b
                // Kind 5 shuts down the channel with a CancellationException under the channel's
                // lock, then releases the semaphore in payload so a thread waiting for shutdown
                // can go on.
                synchronized(channel) {
                    channel.k(false, CancellationException())
                }
                f7.a_2.a("AppCenter", "Channel completed shutdown.")
                (payload as Semaphore).release()
            }
            6 -> {
                // Kind 6 handles a failed send of a log batch: payload holds the channel, group
                // and batch id, and owner the exception.
                val request = payload as H.g_2
                val channel = request.d_3 as T6.f
                val group = request.b as T6.e
                val batchId = request.c as String?
                val exception = owner as Exception
                synchronized(channel) {
                    val groupName = group.a
                    // Removing the batch by id means a second report for the same batch finds
                    // nothing and does nothing.
                    val logs = group.e.remove(batchId) as List<*>?
                    if (logs != null) {
                        f7.a_2.c("AppCenter", "Sending logs groupName=$groupName id=$batchId failed", exception)
                        // Recoverable failures add the batch size to the group's count h; others
                        // send each log's failure to the group listener through Crashes.g,
                        // synchronized on that object.
                        val recoverable = Z6.l_2.a(exception)
                        if (recoverable) {
                            group.h += logs.size
                        } else {
                            val listener: P4.n_2? = group.g
                            if (listener != null) {
                                for (failedLog in logs as List<b7.a_2>) {
                                    val failure = U6.c_2(listener, exception)
                                    val task = S6.b_2(listener, failedLog, failure, 3)
                                    val crashes: S6.c_2 = listener.b as Crashes
                                    synchronized(crashes) {
                                        crashes.g(task, null, null)
                                    }
                                }
                            }
                        }
                        // The channel is then told about the exception, with the first argument
                        // true only for a failure that is not recoverable.
                        channel.k(!recoverable, exception)
                    }
                }
            }
            // Kind 7 passes the RejectedExecutionException in owner, possibly null, to the handler
            // in payload.
            7 -> (payload as Z6.f).b(owner as RejectedExecutionException?)
            // Kind 8 stores a rendered PDF part; kind 9 logs a page that could not be rendered,
            // with the page from error.a.
            8 -> onPageRendered()
            9 -> {
                val callbacks: c4.a_2 = (owner as a4.k_2).a.w
                val error = payload as PageRenderingException
                Log.e("PDFView", "Cannot open page " + error.a, error.cause)
            }
            10 -> {
                // Kind 10 sends an internal configure request carrying the app id from owner,
                // marked with config.isinternalevent true.
                val eventData = mutableMapOf<String, Any?>(
                    "config.appId" to (owner as String?),
                    "config.isinternalevent" to true
                )
                val extension: Extension = payload as ConfigurationExtension
                val builder = Event.Builder(
                    "Configure with AppID Internal",
                    "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent"
                )
                builder.d(eventData)
                val event = builder.a()
                // The event is handed to the extension's api a.
                extension.a.e(event)
            }
            11 -> {
                // Kind 11 delivers an analytics hit: owner is the analytics object whose sender c
                // does the work, and payload is the hit.
                val sender: k5.p_2 = (owner as k5.e).c
                var hit = payload as app.core.E_2
                J4.o_2.a()
                sender.Z()
                // Missing network permissions are logged but delivery still goes on.
                if (sender.s) {
                    sender.n(
                        3, "Hit delivery not possible. Missing network permissions. See http://goo.gl/8Rd3yj for instructions",
                        null, null, null
                    )
                } else {
                    sender.r(hit, "Delivering hit")
                }
                T4.S_2.e("_m")
                val params = hit.a
                // The monitor sample is attached only to hits with no _m parameter yet.
                val monitorValue = params["_m"] as String?
                if (TextUtils.isEmpty(monitorValue ?: "")) {
                    val monitor: app.core.M_2 = sender.R().f
                    val monitorPrefs = monitor.c.c
                    val prefix = monitor.a
                    // elapsed is 0 before any start time was saved; otherwise it is the distance
                    // from the saved start to now.
                    val start = monitorPrefs.getLong(prefix.toString() + ":start", 0L)
                    val monitorOwner: app.core.L_2 = monitor.c
                    val elapsed: Long = if (start == 0L) {
                        0L
                    } else {
                        Math.abs(start - System.currentTimeMillis())
                    }
                    val interval = monitor.b
                    var sample: Pair<String, Long>? = null
                    // A sample is taken only after a full interval and dropped when more than
                    // twice the interval passed. Example: interval 1000 ms, elapsed 1500 gives a
                    // sample, 2500 only restarts the window.
                    if (elapsed >= interval) {
                        if (elapsed > interval shl 1) {
                            monitor.b()
                        } else {
                            val value = monitorOwner.c.getString(prefix.toString() + ":value", null)
                            val count = monitorOwner.c.getLong(monitor.c(), 0L)
                            monitor.b()
                            // A sample needs a stored value and a count above 0; the window is
                            // restarted with monitor.b() either way.
                            if (value != null && count > 0L) {
                                sample = Pair(value, count)
                            }
                        }
                    }
                    if (sample != null) {
                        val count = sample.second
                        val value = sample.first
                        val countText = count.toString()
                        // The new _m text is built from the count, a colon and the value, and the
                        // hit is rebuilt with a copied parameter map so the original map is
                        // unchanged.
                        val encoded = r2_2.i(countText, A.e.b(countText.length + 1, value), ":", value)
                        val newParams = HashMap(params)
                        newParams["_m"] = encoded
                        hit = app.core.E_2(sender, newParams, hit.d, hit.f, hit.c, hit.e, hit.b)
                    }
                }
                sender.d0()
                // When the device service accepts the hit that is logged; otherwise it is written
                // to the local database, and a database error is logged and the hit reported as
                // dropped.
                if (sender.g.c0(hit)) {
                    sender.n(3, "Hit sent to the device AnalyticsService for delivery", null, null, null)
                } else {
                    try {
                        sender.d.e0(hit)
                        sender.f0()
                    } catch (e: SQLiteException) {
                        sender.T("Delivery failed to save hit to a database", e)
                        sender.O().b0(hit, "deliver: failed to insert hit to database")
                    }
                }
            }
            12 -> {
                val connection = owner as k5.m_2
                val client = connection.d as k5.l_2
                // Kind 12 runs when a service connection arrives after a timeout; if client.b0()
                // is already true it does nothing.
                if (!client.b0()) {
                    (connection.d as k5.l_2).n(3, "Connected to service after a timeout", null, null, null)
                    J4.o_2.a()
                    // Storing the service in d and calling d0() comes before the analytics
                    // sender's a0() is called.
                    client.d = payload as app.core.F_2?
                    client.d0()
                    val analytics: k5.e = client.Q()
                    J4.o_2.a()
                    analytics.c.a0()
                }
            }
            13 -> {
                val client = (owner as k5.m_2).d as k5.l_2
                J4.o_2.a()
                // Kind 13 acts only if a service was connected, clearing it before logging and
                // telling the sender the service disconnected.
                if (client.d != null) {
                    client.d = null
                    client.r(payload as ComponentName?, "Disconnected from device AnalyticsService")
                    val analytics: k5.e = client.Q()
                    analytics.Z()
                    J4.o_2.a()
                    J4.o_2.a()
                    val sender: k5.p_2 = analytics.c
                    sender.Z()
                    sender.U("Service disconnected")
                }
            }
            14 -> {
                val loaded = payload as w3_2
                val resource: E3_2 = loaded.c.d
                val supplemental: K3_2 = loaded.d
                val container = owner as app.core.W_2
                var firstLoad = false
                // Kind 14 installs a loaded container runtime; firstLoad is true only when no
                // runtime existed before.
                if (container.l == null) {
                    firstLoad = true
                }
                val runtimeArgs: y0_2 = container.e_3
                container.l = k5.v0_2(
                    runtimeArgs.a, runtimeArgs.b, resource, supplemental,
                    runtimeArgs.c, runtimeArgs.d
                )
                // State 2 marks the container as loaded, and events queued in n while loading are
                // evaluated in order, then n is set to null.
                container.m = 2
                q0_2.b("Container " + container.b + " loaded during runtime initialization.")
                val pending = container.n
                if (pending != null) {
                    for (event in pending as ArrayList<k5.d0_2>) {
                        q0_2.b("Evaluating tags for pending event " + event.b.toString())
                        container.l.e(event)
                    }
                    container.n = null
                }
                container.l.a()
                q0_2.b("Runtime initialized successfully for container " + container.b.toString())
                val loadTime = loaded.c.b
                // The next refresh time is the load time plus 43200000 ms plus the value from
                // container.k.a(7200000, 259200000).
                val nextRefresh = container.k.a(7200000L, 259200000L) + 43200000L + loadTime
                // On a first load of source type 1 with flag p set, a refresh already due is
                // scheduled at once, or after 10000 ms plus the value from backoff.a(10000,
                // 600000) when a FORBIDDEN_COUNT is stored.
                if (firstLoad) {
                    if (container.p && loaded.b == 1) {
                        if (nextRefresh < System.currentTimeMillis()) {
                            val backoff: k5.a0_2 = container.k
                            app.core.W_2.a(
                                container,
                                if (Math.max(0L, backoff.b().getLong("FORBIDDEN_COUNT", 0L)) != 0L)
                                    backoff.a(10000L, 600000L) + 10000L else 0L
                            )
                            return
                        }
                    }
                }
                // Otherwise the refresh is scheduled no sooner than 900000 ms. Example: a refresh
                // due in 100000 ms is scheduled after 900000 ms.
                app.core.W_2.a(container, Math.max(900000L, nextRefresh - System.currentTimeMillis()))
            }
            15 -> loadPreviewContainer()
            16 -> {
                val backend = owner as K0_2
                // Kind 16 sends the event to every loaded container, each through its own executor
                // g; with no container it only logs.
                if (backend.b.isEmpty()) {
                    q0_2.d("TagManagerBackend emit called without loaded container.")
                } else {
                    for (container in backend.b.values as Collection<app.core.W_2>) {
                        val event = payload as k5.d0_2
                        val task = app.core.Y_2(container, event)
                        container.g.execute(task)
                    }
                }
            }
            // Kind 17 hands the event in owner to the hub in payload.
            17 -> (payload as l.a_2).c(owner as Event?)
            // Kind 18 sends the event to each response listener; an exception from one is logged
            // and the rest still receive the event.
            18 -> for (listener in payload as ArrayList<l.m_2>) {
                val event = (owner as Ref.ObjectRef<*>).element as Event
                try {
                    listener.c.a(event)
                } catch (e: Exception) {
                    ExtensionLogger.debug(
                        "MobileCore", "ResponseListenerContainer",
                        "Exception thrown for EventId " + event.b + ". " + e
                    )
                }
            }
            19 -> {
                // Kind 19 reads the error from the runner that created it, whose owner holds the
                // registration outcome, and passes it to the callback.
                val error = (owner as TaskRunner).owner as l.i_2
                (payload as com.adobe.marketing.mobile.d).invoke(error)
            }
            20 -> handleRegistrationResult()
            21 -> {
                // Kind 21 builds the extension through its constructor taking an ExtensionApi,
                // passing the container as that argument; setAccessible allows a non-public
                // constructor.
                val args = arrayOfNulls<Any>(1)
                val container = payload as l.k_2
                val extensionClass: Class<*> = container.i
                args[0] = container
                var extension: Extension?
                try {
                    val constructor: Constructor<*> = extensionClass.getDeclaredConstructor(ExtensionApi::class.java)
                    constructor.isAccessible = true
                    // Any exception while creating the instance is logged and treated as no
                    // extension.
                    extension = constructor.newInstance(*args) as Extension
                } catch (e: Exception) {
                    ExtensionLogger.debug("MobileCore", "ExtensionExt", "Initializing Extension $extensionClass failed with $e")
                    extension = null
                }
                // The callback in owner receives the outcome: initialization failure, invalid name
                // or success.
                val callback = owner as (l.i_2) -> Any?
                if (extension == null) {
                    callback(l.i_2.ExtensionInitializationFailure)
                } else {
                    var name: String? = null
                    // Exceptions from the extension's name, friendly name, version and e() calls
                    // are caught and ignored, so a failing getter leaves that value null.
                    try {
                        name = extension.c()
                    } catch (e: Exception) {
                    }
                    // A null or blank name rejects the extension; only a valid name stores the
                    // instance and fills the container's details.
                    if (name != null && !name.isBlank()) {
                        container.e = extension
                        container.a = name
                        var friendlyName: String? = null
                        try {
                            friendlyName = extension.a()
                        } catch (e: Exception) {
                        }
                        container.b = friendlyName
                        var version: String? = null
                        try {
                            version = extension.d()
                        } catch (e: Exception) {
                        }
                        container.c = version
                        // Shared state for both the XDM and STANDARD kinds is keyed by the
                        // extension name.
                        container.f = mapOf(
                            l.p_2.XDM to l.o_2(name),
                            l.p_2.STANDARD to l.o_2(name)
                        )
                        ExtensionLogger.debug("MobileCore", container.l(), "Extension registered")
                        // Success is reported before the extension's e() is called.
                        callback(l.i_2.None)
                        try {
                            extension.e()
                        } catch (e: Exception) {
                        }
                    } else {
                        // A bad name is reported to the callback first; the error is then logged
                        // under the extension's own tag when it has an AdobeError.
                        callback(l.i_2.InvalidExtensionName)
                        val error = ExtensionUnexpectedError(ExtensionError.e)
                        try {
                            val adobeError: AdobeError? = error.a
                            if (adobeError != null) {
                                val logTag = extension.b()
                                ExtensionLogger.error(
                                    "MobileCore", logTag,
                                    "Extension processing failed with error code: %s (%s), error message: %s",
                                    adobeError.b, adobeError.a, error.message
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            22 -> {
                (payload as t0_2).b()
                // Kind 22 calls b() on payload, then either posts this runner through f().p when
                // p5.v_2.a() is true, or handles it on the spot.
                if (p5.v_2.a()) {
                    (payload as t0_2).f().p(this)
                } else {
                    // c is read and cleared together, and b() runs only if it was non-zero.
                    // Example: c of 500 becomes 0 and b() is called.
                    val scheduled = (owner as p5.j).c != 0L
                    (owner as p5.j).c = 0L
                    if (scheduled) {
                        (owner as p5.j).b()
                    }
                }
            }
            23 -> {
                val connection = owner as app.measurement.W_2
                val client = payload as com.google.android.gms.internal.measurement.K_2
                val scion: l0_2 = connection.b.b
                val worker: j0_2 = scion.j
                l0_2.k(worker)
                worker.h()
                // Kind 23 asks the install referrer service for data, sending a bundle with this
                // package's name as transaction 1.
                val request = Bundle()
                request.putString("package_name", connection.a)
                try {
                    val proxy: com.google.android.gms.internal.measurement.F_2 =
                        client as com.google.android.gms.internal.measurement.I_2
                    val data: Parcel = proxy.L0()
                    com.google.android.gms.internal.measurement.H_2.c(data, request)
                    // A null reply bundle is logged; any exception in the exchange is logged with
                    // its message.
                    val reply: Parcel = proxy.N0(data, 1)
                    val response = com.google.android.gms.internal.measurement.H_2.a(reply, Bundle.CREATOR) as Bundle?
                    reply.recycle()
                    if (response == null) {
                        val scionLog: app.measurement.K_2 = scion.i
                        l0_2.k(scionLog)
                        scionLog.f.a("Install Referrer Service returned a null response")
                    }
                } catch (e: Exception) {
                    val scionLog: app.measurement.K_2 = scion.i
                    l0_2.k(scionLog)
                    scionLog.f.b(e.message, "Exception occurred while retrieving the Install Referrer")
                }
                val worker2: j0_2 = scion.j
                l0_2.k(worker2)
                worker2.h()
                throw IllegalStateException("Unexpected call on client side")
            }
            24 -> initializeMeasurement()
            25 -> {
                val sink: v1_2 = (owner as r0_2).a
                sink.e()
                val conditionalProperty = payload as p5.c_2
                // Kind 25 passes the conditional property to o() when c.s() is null and to r()
                // otherwise, each only when app data exists for its app id.
                if (conditionalProperty.c.s() == null) {
                    val appId = conditionalProperty.a
                    T4.S_2.h(appId)
                    val app: D1_2? = sink.z(appId)
                    if (app != null) {
                        sink.o(conditionalProperty, app)
                    }
                } else {
                    val appId = conditionalProperty.a
                    T4.S_2.h(appId)
                    val app: D1_2? = sink.z(appId)
                    if (app != null) {
                        sink.r(conditionalProperty, app)
                    }
                }
            }
            26 -> {
                val front = owner as app.measurement.M0_2
                val sessionManager: n1_2 = (front.a as l0_2).k
                l0_2.j(sessionManager)
                N4_2.b.a.zza() as O4_2
                val sessionScion = sessionManager.a as l0_2
                // Kind 26 finds the session id, which is null when the feature is off, analytics
                // storage consent is denied, prefs.o(now) is true or the stored id is 0.
                val enabled = sessionScion.g.p(null, p5.z_2.o0)
                val sessionLog: app.measurement.K_2 = sessionScion.i
                val sessionId: Long?
                if (enabled) {
                    val sessionPrefs: app.measurement.V_2 = sessionScion.h
                    l0_2.i(sessionPrefs)
                    if (!sessionPrefs.m().f(v0_2.ANALYTICS_STORAGE)) {
                        l0_2.k(sessionLog)
                        sessionLog.k.a("Analytics storage consent denied; will not get session id")
                        sessionId = null
                    } else {
                        l0_2.i(sessionPrefs)
                        if (!sessionPrefs.o(System.currentTimeMillis())) {
                            l0_2.i(sessionPrefs)
                            if (sessionPrefs.o.a() != 0L) {
                                l0_2.i(sessionPrefs)
                                sessionId = sessionPrefs.o.a()
                            } else {
                                sessionId = null
                            }
                        } else {
                            sessionId = null
                        }
                    }
                } else {
                    l0_2.k(sessionLog)
                    sessionLog.k.a("getSessionId has been disabled.")
                    sessionId = null
                }
                val frontScion = front.a as l0_2
                val receiver = payload as com.google.android.gms.internal.measurement.W_2
                // A found id goes to the receiver through utils E(); otherwise the receiver gets
                // null, and a RemoteException is logged.
                if (sessionId != null) {
                    val scionUtils: B1_2 = frontScion.l
                    l0_2.i(scionUtils)
                    scionUtils.E(receiver, sessionId)
                } else {
                    try {
                        receiver.K(null)
                    } catch (e: RemoteException) {
                        val frontLog: app.measurement.K_2 = frontScion.i
                        l0_2.k(frontLog)
                        frontLog.f.b(e, "getSessionId failed with exception")
                    }
                }
            }
            // Kind 27 calls A() on the front end with the Boolean in payload and true.
            27 -> (owner as app.measurement.M0_2).A(payload as Boolean?, true)
            28 -> {
                val client = owner as b1_2
                val remote: app.measurement.C_2? = client.d
                val scion = client.a as l0_2
                // Kind 28 sends the current screen to the remote service, or logs a failure when
                // no service is connected.
                if (remote == null) {
                    val scionLog: app.measurement.K_2 = scion.i
                    l0_2.k(scionLog)
                    scionLog.f.a("Failed to send current screen to service")
                } else {
                    try {
                        val screen = payload as S0_2?
                        if (screen == null) {
                            // With no screen, 0 and nulls are sent with the package name; then
                            // client.s() runs after a successful send.
                            remote.Y(0L, null, null, scion.a.packageName)
                        } else {
                            remote.Y(screen.c, screen.a, screen.b, scion.a.packageName)
                        }
                        client.s()
                    } catch (e: RemoteException) {
                        val scionLog: app.measurement.K_2 = (client.a as l0_2).i
                        l0_2.k(scionLog)
                        scionLog.f.b(e, "Failed to send current screen to the service")
                    }
                }
            }
            else -> b1_2.u((owner as k5.m_2).d as b1_2, payload as ComponentName?)
        }
    }

    /**
     * Only kind 1 has its own text, showing the running task or the executor state; other kinds
     * use the default.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                val running = payload as Runnable?
                if (running != null) {
                    "SequentialExecutorWorker{running=$running}"
                } else {
                    // State codes map as 1 IDLE, 2 QUEUING, 3 QUEUED and 4 RUNNING; any other code
                    // prints null.
                    val state = (owner as B5.k_2).c
                    "SequentialExecutorWorker{state=" + when (state) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    } + "}"
                }
            }
            else -> super.toString()
        }
    }
}
