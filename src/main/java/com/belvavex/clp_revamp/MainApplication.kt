/*
 * Sets up the process once at launch: it starts the Koin container, then sets up Datadog logging,
 * two Logger2 output adapters, the saved or device language, Firebase, the push device token, the
 * analytics tracker list, lifecycle observation, the RxJava error handler and Adobe mobile
 * extensions. The lazy properties pull shared services from Koin's root scope, so they work only
 * after startKoin has run. Firebase is checked again before each Firebase use, so a failed
 * initialization skips messaging and analytics without aborting startup. The running instance is
 * kept in a static field.
 */
package com.belvavex.clp_revamp

import android.app.Application
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.assurance.AssuranceExtension
import com.adobe.marketing.mobile.edge.identity.Identity
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.lifecycle.AppLifeCycleModule
import com.belvavex.clp_revamp.logger.DroidLogger
import com.belvavex.clp_revamp.modules.common.tagging.ClpTracker
import com.datadog.android.log.Logger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.loginradius.androidsdk.helper.LoginRadiusSDK
import app.log.LogcatAdapter as AutoPaySubmitHandler
import app.log.FileLogAdapter as EcoFeedMapAction
import app.di.AppStartupLambda
import app.di.TokenResponseLambda
import common.HyperlinkAction
import app.rx.RxUtils as ServiceLocator
import app.rx.rootScope
import config.DebugConfig
import app.social.auth.WeChatAuthHandler
import app.tracking.LoggingTracker
import app.tracking.Trackers
import app.tracking.EventTracker as Tracker
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicInteger
import app.log.Logger2
import app.log.PreferencesStore
import app.log.FileLogStrategy as ActionClickListener
import app.telemetry.DatadogAnalyticsTracker
import app.velvivel.rx.LambdaConsumer
import app.common.language.LanguageManager
import app.common.language.Language
import app.eventhub.EventHub
import app.navigation.MainRouter
import files.FileOperator
import logging.ExtensionLogger
import app.api.UserInfoService2 as DeviceTokenService
import java.util.Locale

class MainApplication : Application() {

    /**
     * Each lazy property is looked up in Koin's root scope on first access, not at construction,
     * so it must not be read before onCreate has started Koin.
     */
    val droidLogger: DroidLogger by lazy { ServiceLocator.of(this).rootScope.get(DroidLogger::class, null) }
    private val appLifecycleModule: AppLifeCycleModule by lazy { ServiceLocator.of(this).rootScope.get(AppLifeCycleModule::class, null) }
    private val localeManager: LanguageManager by lazy { ServiceLocator.of(this).rootScope.get(LanguageManager::class, null) }
    val deviceTokenStore: DeviceTokenService by lazy { ServiceLocator.of(this).rootScope.get(DeviceTokenService::class, null) }
    private val helperService: WeChatAuthHandler by lazy { ServiceLocator.of(this).rootScope.get(WeChatAuthHandler::class, null) }

    // 延遲注入
    private val dataStore: MainRouter by lazy { ServiceLocator.of(this).rootScope.get(MainRouter::class, null) }

    var pendingToken: String = ""

    override fun onCreate() {
        super.onCreate()
        // Set before any other step, so code reached later in startup can already find the
        // application through instance.
        instance = this

        try{
            // Every lazy property below depends on this call succeeding; a failure here is only
            // logged, and startup continues.
            org.koin.core.context.startKoin(AppStartupLambda(this, 1))

        }catch (e:Exception){

            // A null message becomes the text "null" here rather than throwing.
            val euMessage = e.message.toString()

            // This reads the debug flag before the flag is reset further down, so it sees whatever
            // value the flag had on entry.
            if(DebugConfig.debugEnabled)
                Logger2.logError(e,euMessage)

        }

        //datadog
        try{
            // The SDK is initialized before the logger is built and attached to the tracker.
            DatadogAnalyticsTracker.initialize(this)
            DatadogAnalyticsTracker.logger = Logger.Builder()
                .setNetworkInfoEnabled(true)
                .setLogcatLogsEnabled(true)
                .setBundleWithTraceEnabled(true)
                .setBundleWithRumEnabled(true)
                .setService("CLP HK")
                .build()

        }catch (e:Exception){
            val euMessage = e.message.toString()
            if(DebugConfig.debugEnabled)
                Logger2.logMessage(euMessage)
        }

        //logger
        val loggerBuilder = PreferencesStore.newBuilder()
        // Console adapter: no thread info and one method frame at an offset of five, added to
        // Logger2's printer listeners so each Logger2 call reaches it.
        loggerBuilder.showThreadInfo = false
        loggerBuilder.methodCount = 1
        loggerBuilder.methodOffset = 5
        loggerBuilder.tag = "CLP_LOGGER"
        val logger = loggerBuilder.build()

        val autoPaySubmitHandler = AutoPaySubmitHandler(logger)
        Logger2.printer.listeners.add(autoPaySubmitHandler)

        // Second adapter on the same tag, showing two frames and writing through a file log
        // strategy; both adapters stay registered side by side.
        val loggerBuilder2 = PreferencesStore.newBuilder()
        loggerBuilder2.showThreadInfo = false
        loggerBuilder2.methodCount = 2
        loggerBuilder2.methodOffset = 5
        loggerBuilder2.tag = "CLP_LOGGER"
        loggerBuilder2.logStrategy = ActionClickListener(this, 11)
        val logger2 = loggerBuilder2.build()

        val fileLogHandler = EcoFeedMapAction(logger2)
        Logger2.printer.listeners.add(fileLogHandler)

        //debug
        DebugConfig.debugEnabled = false

        // create a WebView and destroy it straight away
        WebView(this).destroy()

        //locale
        val manager = localeManager as LocaleManager
        // The stored code is matched case-insensitively against each Language, and the first match
        // wins; for example, a stored "EN" selects a language whose code is "en".
        val savedLanguage = manager.preferences.getString("LanguageModuleKey", null)
        var languageRestored = false
        if (savedLanguage != null && savedLanguage.isNotEmpty()) {
            for (language in Language.values()) {
                if (manager.preferences.getString("LanguageModuleKey", null).equals(language.code, ignoreCase = true)) {
                    manager.setLanguage(language)
                    languageRestored = true
                    break
                }
            }
        }
        // Reached when nothing was stored or no language code matched.
        if (!languageRestored) {
            // fall back to the first locale of the device configuration
            val context = LocaleManager.appContext
            if (context != null) {
                val resources = context.resources
                val configuration = resources.configuration
                val locales = ArrayList<Locale>()
                // Null entries are skipped, and only the first remaining locale is used; its
                // toString form, such as "zh_HK", is passed to Language.fromCode.
                val size = configuration.locales.size()
                for (i in 0 until size) {
                    if (configuration.locales.get(i) != null) {
                        locales.add(configuration.locales.get(i))
                    }
                }
                val iterator = locales.iterator()
                if (iterator.hasNext()) {
                    val locale = iterator.next()
                    manager.setLanguage(Language.fromCode(locale.toString()))
                }
            }
        }

        try {
            val apps = FirebaseApp.getApps(this)
            // Initializes only when no FirebaseApp exists yet, so a repeated start does not create
            // a second default app.
            if (apps.isEmpty()) {
                FirebaseApp.initializeApp(this)
                Log.d("CLP_LOGGER", "Firebase initialized successfully")
            } else {
                Log.d("CLP_LOGGER", "Firebase was already initialized")
            }
        } catch (e: Exception) {
            Log.e("CLP_LOGGER", "Error initializing Firebase: ${e.message}", e)
        }

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A stored device token takes priority over the FCM token.
        var deviceToken: String? = sharedPreferences.getString("DeviceTokenKey", "")
        if (deviceToken != null && deviceToken.isNotEmpty()) {
            deviceTokenStore.deviceToken = deviceToken
        }

        // Fallback: copy the FCM token into the device token store and persist it under
        // DeviceTokenKey, so the next launch takes the first branch instead.
        if (deviceToken.isNullOrEmpty()) {
            val fcmToken = sharedPreferences.getString("FCMtoken", "")
            if (fcmToken != null && fcmToken.isNotEmpty()) {
                deviceTokenStore.deviceToken = fcmToken
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("DeviceTokenKey", fcmToken).apply()
            }
        }

        try {
            val apps = FirebaseApp.getApps(this)
            // The token arrives asynchronously through the listeners, after onCreate may already
            // have returned.
            if (!apps.isEmpty()) {
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener(AppStartupLambda(this, 0))
                    .addOnFailureListener(HyperlinkAction(22))
            } else {
                Log.e("CLP_LOGGER", "Firebase is not initialized, can't get FCM token")
            }
        } catch (e: Exception) {
            Log.e("CLP_LOGGER", "Error accessing Firebase Messaging: ${e.message}", e)
        }

        val trackers = mutableListOf<Tracker>()
        LoggingTracker()

        try {
            val apps = FirebaseApp.getApps(this)
            if (!apps.isEmpty()) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
                val clpTracker = ClpTracker(firebaseAnalytics)

                // Both sides are string literals, so this comparison is always false and the
                // Firebase tracker is added whenever Firebase is available.
                if (!"prod".equals("stub", ignoreCase = true)) {
                    trackers.add(clpTracker)
                }
            } else {
                Log.e("CLP_LOGGER", "Firebase is not initialized, can't initialize Firebase Analytics")
            }
        } catch (e: Exception) {
            Log.e("CLP_LOGGER", "Error initializing Firebase Analytics: ${e.message}", e)
        }

        // The Datadog tracker is appended last and always, so the list holds one or two trackers.
        trackers.add(DatadogAnalyticsTracker())
        Trackers.trackers = trackers

        Log.d("Config", "PRO")

        // This first access resolves appLifecycleModule from Koin and registers it for
        // process-wide foreground and background events.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(appLifecycleModule)

        // With a handler installed, RxJava errors that cannot be delivered go to this consumer
        // instead of the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(
            LambdaConsumer(TokenResponseLambda.rxErrorCallback, 27))
        // Turns off remote DevTools inspection for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        LoginRadiusSDK.Initialize().let {
            it.setApiKey("")
            it.setSiteName("")
        }

        // Static fields, so file operations elsewhere can reach the application and its context
        // without being handed one.
        FileOperator.application = this@MainApplication
        FileOperator.context = applicationContext

        val fileLoggerTag = "FileLogger"
        fileLoggerTag.isBlank()

        // Must come before the check below, which aborts extension registration if it was skipped.
        MobileCore.setApplication(this)

        val extensions = listOf<Class<*>?>(
            Edge.EXTENSION,
            UserProfileExtension::class.java,
            Identity.EXTENSION,
            IdentityExtension::class.java,
            LifecycleExtension::class.java,
            SignalExtension::class.java,
            AssuranceExtension::class.java,
            AnalyticsExtension::class.java
        )

        // The same completion action is shared by every registration callback.
        val onComplete = HyperlinkAction(23)

        // When the flag checked here is unset, an error is logged and onCreate returns without
        // registering any extension.
        if (!MobileCore.a.get()) {
            ExtensionLogger.error(
                "MobileCore",
                "MobileCore",
                "Failed to registerExtensions - setApplication not called"
            )
            return
        }

        // Null entries are dropped so that only real classes are registered.
        val remainingValidExtensions = ArrayList<Class<*>>()
        for (extension in extensions) {
            if (extension != null) {
                remainingValidExtensions.add(extension)
            }
        }
        // Starts at zero and is shared by every callback created in the loop, together with the
        // filtered list and onComplete.
        val remainingExtensionsCount = AtomicInteger(0)

        for (extensionClass in remainingValidExtensions) {
            EventHub.shared.registerExtension(
                extensionClass,
                com.adobe.marketing.mobile.d(
                    remainingExtensionsCount,
                    remainingValidExtensions,
                    onComplete
                )
            )
        }
    }

    companion object {
        @JvmField
        var instance: MainApplication? = null
    }

}

// The Koin that serves the application's definitions.
private fun ServiceLocator.of(component: Any?) = getKoin(component)
