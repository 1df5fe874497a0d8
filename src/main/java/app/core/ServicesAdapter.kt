package app.core

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.common.AnalyticsListener
import app.analytics.UiHelpers
import app.coroutine.CoroutineLauncher
import app.melvenor.callbacks.UploadCallback
import app.eventhub.ExtensionContainer
import app.facebook.AppContextHolder
import app.json.JSONHelper
import app.keychain.StoredCredentials
import app.keychain.cipher.CipherPayload
import app.lifecycle.ActivityTracker
import app.measurement.AppContext
import app.measurement.AppMeasurementImpl
import app.measurement.BundleCallback
import app.measurement.EventSender
import app.measurement.MeasurementListener
import app.services.DataEntity
import logging.ExtensionLogger
import app.signal.UrlPayload
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.ExtensionEventListener
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.SharedStateResolution
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import com.google.android.gms.internal.measurement.W4_2
import com.haibin.calendarview.BaseMonthView
import com.haibin.calendarview.BaseWeekView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.s_2
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import java.util.HashMap

/**
 * One adapter serves many callback interfaces. target holds the object each callback works on, and
 * every method casts it to the type it needs. Calling a method whose expected type does not match
 * target throws ClassCastException.
 */
class ServicesAdapter : ErrorConsumerC, EventHistoryResultHandler<Any?>, AnalyticsListener, InstallReferrerStateListener, W4_2, BundleCallback, ViewBinding, s_2, ExtensionEventListener, UploadCallback {

    var target: Any? = null
    val kind: Int

    constructor() {
        kind = 9
    }

    constructor(kind: Int, target: Any?, aux: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * kind 13 marks the keychain store. target becomes the private "RN_KEYCHAIN" preferences that
     * loadKeyEntry and saveKeyEntry use.
     */
    constructor(context: Context) {
        kind = 13
        val prefs = context.getSharedPreferences("RN_KEYCHAIN", Context.MODE_PRIVATE)
        this.target = prefs
    }

    /**
     * target must be a Ref.ObjectRef holding the Event. Only a false result is logged.
     */
    override fun a(result: Any?) {
        if (!(result as Boolean)) {
            ExtensionLogger.debug("MobileCore",  "EventHub", "Failed to insert Event(" + ((target as Ref.ObjectRef<*>).element as Event).b  + ") into EventHistory database")
        }
    }

    /**
     * This callback only records client-side errors as "_err" events stamped with the current
     * time. A non-empty message is rejected.
     */
    override fun logReceived(bundle: Bundle?, message: String?) {
        val eventSender = target as EventSender
        if (!TextUtils.isEmpty(message)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        eventSender.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun evaluateCustom(key: String, value: HashMap<*, *>): Any? {
        try {
            (target as NetworkErrorHandler).proxy.p0(key, value)
        } catch (e: RemoteException) {
            // A null message turns into the text "null", so the bare prefix is logged only when
            // the message is empty.
            val errorMessage = e.message.plus(StringBuilder())
            Logger2.error(if ((errorMessage.isNotEmpty())) "Error calling customEvaluator proxy:".plus(errorMessage) else String("Error calling customEvaluator proxy:".toCharArray()))
        }
        return null
    }

    /**
     * Returns false and leaves lastProcessedEvent unchanged when the extension is missing or g
     * rejects the event.
     */
    override fun dispatchEvent(item: Any?): Boolean {
        val event = item as Event
        val registry = target as ExtensionContainer
        if (registry.extension?.g(event) == true) {
            for (listenerContainer in registry.listenerContainers) {
                val description = event.g

                val eventSource = listenerContainer.eventSource
                val eventType = listenerContainer.eventType
                // When event.g is set, only listeners registered with both wildcard type and
                // wildcard source receive it. Otherwise a listener matches through j on type and
                // source, or through full wildcards.
                val metRequirement = if (description != null) {
                    eventType == "com.adobe.eventType._wildcard_" && eventSource == "com.adobe.eventSource._wildcard_"
                } else {
                    (eventType.j(event.d) && eventSource.j(event.c)) || eventType == "com.adobe.eventType._wildcard_" && eventSource == "com.adobe.eventSource._wildcard_"
                }

                if (metRequirement) {
                    // A throwing listener is logged and does not stop later listeners.
                    try {
                        listenerContainer.listener.k(event)
                    } catch (e: Exception) {
                        ExtensionLogger.debug("MobileCore", "ExtensionListenerContainer", "Exception thrown for EventId " + event.b + ". " + e)
                    }
                }
            }

            // Recorded only after every matching listener has run.
            registry.lastProcessedEvent = event
            return true
        }
        return false
    }

    /**
     * The alias maps to three keys: ":u" user, ":p" password, ":c" cipher name. Null is returned
     * unless both decoded arrays are non-empty. A missing ":c" still returns credentials, with a
     * null version.
     */
    fun loadKeyEntry(alias: String): StoredCredentials? {
        val userString = alias.plus(":u")
        val prefs = target as SharedPreferences
        val encodedUser = prefs.getString(userString, null)
        var user = ByteArray(0)
        if (encodedUser != null) {
            user = Base64.decode(encodedUser, Base64.DEFAULT)
        }
        var verString = alias.plus(":p")
        val encodedVer = prefs.getString(verString, null)
        var ver = ByteArray(0)
        if (encodedVer != null) {
            ver = Base64.decode(encodedVer, Base64.DEFAULT)
        }
        verString = alias.plus(":c")
        val version = prefs.getString(verString, null)
        if (user.isNotEmpty()) {
            if (ver.isNotEmpty()) {
                return (StoredCredentials(version, user, ver))
            }
        }
        return null
    }

    override fun f(calendar: Calendar?, isClick: Boolean) {
        val binding = target as CalendarDialogView

        // Tapping the already-selected day clears the selection. It resets x0/y0, redraws every
        // month and week page, and reports -1, -1, -1 to the listener.
        if (binding.selectedCalendar == calendar) {
            binding.selectedCalendar = null
            // calendarDialogBinding must already be set before a repeated tap.
            val calendarDialogBinding = binding.calendarDialogBinding ?: throw UninitializedPropertyAccessException("calendarDialogBinding")
            val calendarView = calendarDialogBinding.calendar
            val specificCalendarConfig = calendarView.a
            specificCalendarConfig.x0 = null
            specificCalendarConfig.y0 = null
            val monthView = calendarView.b
            for (i in 0 until monthView.childCount) {
                val view = monthView.getChildAt(i)
                (view as BaseMonthView).invalidate()
            }
            val weekView = calendarView.c
            for (i in 0 until weekView.childCount) {
                val view = weekView.getChildAt(i)
                (view as BaseWeekView).invalidate()
            }
            val listener = binding.selectDayListener
            listener.onDateSelected(-1, -1, -1, true)
        } else {
            binding.selectedCalendar = calendar
            val listener = binding.selectDayListener
            // A null calendar reports 0 for year, month and day.
            val calendarYear = calendar?.year ?: 0
            val calendarMonth = calendar?.month ?: 0
            val calendarDay = calendar?.day ?: 0
            listener.onDateSelected(calendarYear, calendarMonth, calendarDay, isClick)
        }
    }

    fun saveKeyEntry(alias: String, payload: CipherPayload) {
        val user = alias.plus(":u")
        val ver = alias.plus(":p")
        val version = alias.plus(":c")
        val prefs = target as SharedPreferences
        // All three keys go through one editor. apply() updates the in-memory preferences at once
        // and writes to disk later.
        val editor = prefs.edit()
        editor.putString(user, Base64.encodeToString(payload.encryptedUsername as ByteArray?, Base64.DEFAULT))
        editor.putString(ver, Base64.encodeToString(payload.encryptedPassword as ByteArray?, Base64.DEFAULT))
        // The cipher name is always written as "KeystoreAESCBC", whatever the payload holds.
        editor.putString(version, "KeystoreAESCBC").apply()
    }

    override fun getRoot(): View {
        // kind 10 returns a ConstraintLayout, 11 a RelativeLayout, and any other kind a CardView.
        return when (kind) {
            10 -> {
                val binding = target as ConstraintLayout
                binding
            }
            11 -> {
                val binding = target as RelativeLayout
                binding
            }
            else -> target as CardView
        }
    }

    fun logMessage(level: Int, what: String, arguments: List<*>, isServiceSide: Boolean, isMonitored: Boolean) {
        var listener: MeasurementListener
        val additional = target as AppContext
        // level is shifted to start at zero. 1 is debug, 2 error, 4 info, 5 warning. Anything
        // else, including 3, 0 and negatives, is verbose.
        val complexStart = level - 1
        if (complexStart != 0) {
            if (complexStart != 1) {
                if (complexStart != 3) {
                    if (complexStart != 4) {
                        val diagnostics = (additional.measurement as AppMeasurementImpl).diagnostics
                        AppMeasurementImpl.checkInitialized(diagnostics)
                        listener = diagnostics.verboseLog
                    } else if (isServiceSide) {
                        val diagnostics = (additional.measurement as AppMeasurementImpl).diagnostics
                        AppMeasurementImpl.checkInitialized(diagnostics)
                        listener = diagnostics.serviceWarningLog
                    } else if (!isMonitored) {
                        val diagnostics = (additional.measurement as AppMeasurementImpl).diagnostics
                        AppMeasurementImpl.checkInitialized(diagnostics)
                        listener = diagnostics.unmonitoredWarningLog
                    } else {
                        val diagnostics = (additional.measurement as AppMeasurementImpl).diagnostics
                        AppMeasurementImpl.checkInitialized(diagnostics)
                        listener = diagnostics.warningLog
                    }
                } else {
                    val diagnostics = (additional.measurement as AppMeasurementImpl).diagnostics
                    AppMeasurementImpl.checkInitialized(diagnostics)
                    listener = diagnostics.infoLog
                }
            } else if (isServiceSide) {
                val diagnostics = (additional.measurement as AppMeasurementImpl).diagnostics
                AppMeasurementImpl.checkInitialized(diagnostics)
                listener = diagnostics.serviceErrorLog
            } else if (!isMonitored) {
                val diagnostics = (additional.measurement as AppMeasurementImpl).diagnostics
                AppMeasurementImpl.checkInitialized(diagnostics)
                listener = diagnostics.unmonitoredErrorLog
            } else {
                val diagnostics = (additional.measurement as AppMeasurementImpl).diagnostics
                AppMeasurementImpl.checkInitialized(diagnostics)
                listener = diagnostics.errorLog
            }
        } else {
            val diagnostics = (additional.measurement as AppMeasurementImpl).diagnostics
            AppMeasurementImpl.checkInitialized(diagnostics)
            listener = diagnostics.debugLog
        }

        val item = arguments.size
        // Up to three arguments are passed one by one, and each overload orders them differently.
        // With none, or more than three, only the message is logged.
        when (item) {
            1 -> listener.logWithArg(arguments[0], what)
            2 -> listener.logWithTwoArgs(arguments[0], what, arguments[1])
            3 -> listener.logWithThreeArgs(what, arguments[0], arguments[1], arguments[2])
            else -> listener.log(what)
        }
    }

    /**
     * A permanent failure skips the retry window and deletes the hit at once.
     */
    override fun onPermanentFailure(hit: Hit) {
        val progressAction = target as ProgressAction
        val hitId = hit.hitId
        progressAction.deleteHits(arrayOf(hitId.toString()))
        Logger2.info("Permanent failure dispatching hitId: $hitId")
    }

    override fun handleFailedHit(hit: Hit) {
        val sentTimestamp = hit.firstDispatchTime
        val progressAction = target as ProgressAction
        val hitId = hit.hitId
        // Zero means this is the first failure, so now is stored as the start of the retry window.
        if (sentTimestamp == 0L) {
            val currentTimeMillis = System.currentTimeMillis()

            // A null database leaves the hit as it is, with no start time recorded.
            val openDatabase = progressAction.openDatabase("Error opening database for getNumStoredHits.")
            if (openDatabase != null) {
                val values = ContentValues()
                values.put("hit_first_send_time", currentTimeMillis)
                try {
                    openDatabase.update("gtm_hits", values, "hit_id=?", arrayOf(hitId.toString()))
                } catch (e: SQLiteException) {
                    val errorMessage = e.message
                    val sb = StringBuilder(UiHelpers.addedLength(70, errorMessage)).append("Error setting HIT_FIRST_DISPATCH_TIME for hitId ")
                    sb.append(hitId)
                    sb.append(": ")
                    sb.append(errorMessage)
                    Logger2.warn(sb.toString())
                    // A hit whose start time cannot be written is deleted, because its window
                    // would never begin.
                    progressAction.deleteHits(arrayOf(hitId.toString()))
                }
            }
        } else {
            // Give up on hits that have kept failing for more than four hours
            if (sentTimestamp + 14400000 < System.currentTimeMillis()) {
                progressAction.deleteHits(arrayOf(hitId.toString()))
                Logger2.info("Giving up on failed hitId: $hitId")
            }
        }
    }

    override fun k(it: Event)  {
        val signalExtension = target as SignalExtension

        // Without a configuration shared state, or without its data, the consequence is dropped.
        val configSharedState = signalExtension.a.g("com.adobe.module.configuration", it, false, SharedStateResolution.ANY)

        if (configSharedState == null) {
            return
        }

        val sharedState = configSharedState.b

        if (sharedState == null) {
            return
        }

        // A failed read counts as UNKNOWN and processing continues. Only OPT_OUT stops it.
        val privacy: Any? = try {
            JSONHelper.readPath("global.privacy", sharedState)
        } catch (e: Exception) {
            MobilePrivacyStatus.UNKNOWN
        }

        if (privacy == MobilePrivacyStatus.OPT_OUT) {
            return
        }
        // "pii" and "pb" go to the request path below. "url" opens a link. Any other type is
        // ignored.
        if (!(JSONHelper.optString("type", null, if (it.e_3 == null) null else JSONHelper.optTypedValue(Any::class.java, it.e_3, "triggeredconsequence", null)) == "pii"
                    || JSONHelper.optString("type", null, if (it.e_3 == null) null else JSONHelper.optTypedValue(Any::class.java, it.e_3, "triggeredconsequence", null)) == "pb")) {

                if (JSONHelper.optString("type", null, if (it.e_3 == null) null else JSONHelper.optTypedValue(Any::class.java, it.e_3, "triggeredconsequence", null)) == "url") {
                    val url = JSONHelper.optString("url", null, CoroutineLauncher.consequenceDetails(it))

                    if (url == null) {
                        ExtensionLogger.warning("Signal", "SignalExtension", "Unable to process OpenURL consequence - no URL was found in EventData.")
                        return
                    }

                    ExtensionLogger.debug("Signal", "SignalExtension", "Opening URL $url.")

                    // The blank-URL check runs only when a current activity exists.
                    val activity = ActivityTracker.instance.currentActivity()
                    activity?.let {
                        if (url.trim().isEmpty()) {
                            ExtensionLogger.warning("Services", "a", "Could not open URL - URL was not provided")
                            return
                        }

                        // A failure to start the intent, such as no app handling the URL, is
                        // logged and not thrown.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            it.startActivity(intent)
                        } catch (e: Exception) {
                            ExtensionLogger.warning("Services", "a", "Could not open an Intent with URL")
                        }
                        return
                    } ?: run {  ExtensionLogger.warning("Services", "a", "Unexpected Null Value (current activity), could not open URL $url")
                    }
                }
                return
            }

        val urlString = JSONHelper.optString("templateurl", null, CoroutineLauncher.consequenceDetails(it))
        if (urlString == null) {
            ExtensionLogger.warning("Signal", "SignalExtension", "Rule consequence Event for Signal doesn't contain url.")
            return
        }

        // Only "pii" must pass the "https" check through J. "pb" URLs are sent as they are.
        if (JSONHelper.optString("type", null, if (it.e_3 == null) null else JSONHelper.optTypedValue(Any::class.java, it.e_3, "triggeredconsequence", null)) == "pii" && !urlString.J("https")) {
            ExtensionLogger.warning("Signal", "SignalExtension", "Rule consequence Event for Signal will not be processed, url must be https.")
            return
        }

        // A missing body becomes "", content type defaults to "", and timeout to 0.
        val templateBody = JSONHelper.optString("templatebody", null, CoroutineLauncher.consequenceDetails(it)) ?: ""
        val contentType = JSONHelper.optString("contenttype", "", CoroutineLauncher.consequenceDetails(it))
        val timeout = JSONHelper.optInt(0, "timeout", CoroutineLauncher.consequenceDetails(it))

        val urlPayload = UrlPayload(urlString, templateBody, contentType, timeout)

        val payload = mapOf(
            "url" to urlPayload.url,
            "body" to urlPayload.body,
            "contentType" to urlPayload.contentType,
            "timeout" to urlPayload.timeout)
        // If serialisation fails, the entity carries an empty string.
        val data = try {
            JSONObject(payload).toString()
        } catch (e: Exception) {
            ""
        }

        val dataEntity = DataEntity(data)
        signalExtension.b.e(dataEntity)
    }

    override fun onError(e: Throwable) {

    }

    override fun onInstallReferrerServiceDisconnected() {

    }

    /**
     * OK and FEATURE_NOT_SUPPORTED both set is_referrer_updated. SERVICE_UNAVAILABLE leaves the
     * flag as it was.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val installReferrerClient = target as InstallReferrerClient

        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                var referrerDetails: ReferrerDetails?
                try {
                    referrerDetails = installReferrerClient.installReferrer
                } catch (e: RemoteException) {
                    // The connection is closed here. This early return skips the flag.
                    try {
                        installReferrerClient.endConnection()
                    } catch (ex: Exception) {
                    }
                    return
                }
                val referrerUrl = referrerDetails!!.installReferrer
                // The referrer is stored only when e matches one of the two tags. The flag is set
                // either way.
                if (referrerUrl != null &&
                    (referrerUrl.e("fb") || referrerUrl.e("facebook"))
                ) {
                    AppContextHolder.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit()
                        .putString("install_referrer", referrerUrl)
                        .apply()
                }
                AppContextHolder.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                AppContextHolder.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                // no-op
            }
        }
        // Reached for every response code except the RemoteException return. Errors while closing
        // are ignored.
        try {
            installReferrerClient.endConnection()
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(parsed: List<*>?) {
        (target as VerifyIdentitySupperScreen).onResultsLoaded(parsed)

    }
}
