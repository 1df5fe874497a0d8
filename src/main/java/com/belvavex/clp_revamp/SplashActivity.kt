package com.belvavex.clp_revamp

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings

import app.api.UserInfoService2
import app.social.auth.SocialAuthSession
import app.social.auth.WeChatAuthHandler
import app.ui.binding.ComponentHolder
import app.consumption.bindings.BackPressHandler
import app.dialog.BiometricAuthenticator
import app.dialog.TempFileCleaner
import activity.ActivityHolder
import app.keychain.KeychainModule
import app.ui.binding.ComponentHolder as MultiHolder
import app.navigation.FragmentNavigator
import app.navigation.MainRouter
import app.notification.NotificationOpenHandler
import app.dorrinor.WebViewActivity
import tasks.TaskManager

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.applyNavBarPaddingIfEdgeToEdgeEnabled
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.common.utils.UniversalLinkUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes

import org.koin.android.ext.android.inject
import ru.terrakok.cicerone.CommandBuffer

@SuppressLint("CustomSplashScreen")
class SplashActivity : WebViewActivity() {

    /**
     * ## Binding
     * Dependency injection
     */
    private val navigator: MainRouter by inject()
    private val router: CommandBuffer by inject()
    private val receiverHelper: ActivityHolder by inject()
    private val intentHandler: NotificationOpenHandler by inject()
    private val lifecycleHelper: BiometricAuthenticator by inject()
    private val weChatHolder: WeChatAuthHandler by inject()
    private val appState: UserInfoService2 by inject()
    private val keychainHolder: KeychainModule by inject()

    /**
     * ## ViewBinding
     * Binding of views (Component & Fragment)
     */
    lateinit var activitySplashBinding: MultiHolder

    /**
     * Navigation container for rendering screens
     */
    private val navigationContainer = FragmentNavigator(this, R.id.fragment_navigation)

    init {
        // AppCompat requires window features to be requested before content is set. The
        // initializer runs before onCreate, so it comes before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * # onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val taskManager = TaskManager.of(this)
        taskManager.init()

        // Enable large font scaling when the keychain flag is set
        this.appState.largeFontScale = (this.keychainHolder as KeychainModuleUtils)
            .getPreference("enable_enlarge_font_size_mark") == "enabled"

        // Inflate the content view of the activity
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Fails fast, naming the missing id, because FragmentNavigator renders into
        // fragment_navigation.
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_navigation) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_navigation)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the layout's root to be a RelativeLayout.
        val layout = view as RelativeLayout
        activitySplashBinding = MultiHolder(27, layout, layout)
        setContentView(layout)

        /**
         * ### Set Title in Splash Page
         */
        title = ""

        // Set the toolbar for the activity
        val toolbarBinding = ComponentHolder.bind(layoutInflater.inflate(R.layout.revamp_component_toolbar, null, false))
        setSupportActionBar(toolbarBinding.toolbar as Toolbar)

        // Connect this activity with the helper we use
        receiverHelper.register(this)

        // Try to open the notification if there is one
        intentHandler.handleNotificationOpen(this, intent.extras)

        // Connect the biometric authenticator with this activity
        lifecycleHelper.activity = this

        // Initialize Microsoft AppCenter
        AppCenter.start(
            application,
            Crashes::class.java,
        )

        // Handle Deeplink
        handleDeepLinkIntent(intent)
        // A universal link handed on to MainActivity finishes this activity, which then shows no splash
        if (!isFinishing) navigator.navigateTo(MainRoute.Splash())

        // Keep the intent for deep links opened by the app scheme or by web links
        if (intent.data != null) {
            val intentScheme = intent.data?.scheme

            // Only these three schemes are kept for later loading; intents with any other scheme
            // are not stored.
            if (intentScheme != null && intentScheme == "utilityapp") {
                DeepLinkUtils.loadedDeeplinkIntent = intent
            }

            if (intentScheme != null && intentScheme == "http") {
                DeepLinkUtils.loadedDeeplinkIntent = intent
            }

            if (intentScheme != null && intentScheme == "https") {
                DeepLinkUtils.loadedDeeplinkIntent = intent
            }
        }

        // Add a callback for handling back press events
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 2))

        // Apply padding if edge-to-edge is enabled
        (activitySplashBinding.rootView as RelativeLayout).applyNavBarPaddingIfEdgeToEdgeEnabled()
    }

    /**
     * # onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregister BroadcastReceiver
        unregisterReceiver(receiverHelper.receiver)
        // The reference is cleared only if it still points at this instance, so a newer activity
        // registered in the meantime keeps its reference.
        if (this == receiverHelper.activity) {
            receiverHelper.activity = null
        }
        TempFileCleaner.deleteTempFiles(this)
    }

    /**
     * Handles new intents received while the activity is already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When api is null, the intent is passed on to deep link handling only.
        weChatHolder.api?.handleIntent(intent, weChatHolder)
        handleDeepLinkIntent(intent)
    }

    /**
     * Handles deep link intents to navigate to the appropriate content.
     */
    private fun handleDeepLinkIntent(intent: Intent?) {
        // onCreate passes the launch intent here as well, so deep links run on both cold start and
        // reuse.
        if (intent == null) return
        val deepLinkUri = intent.data
        if (deepLinkUri != null && deepLinkUri.host == "www.utility.example") {
            if (deepLinkUri.queryParameterNames.isNotEmpty()) {
                for (queryKey in deepLinkUri.queryParameterNames) {
                    // The key set holds each name once and getQueryParameter returns the first
                    // value, so "?a=1&a=2" stores a = "1". A null value is stored as "".
                    appState.queryParams[queryKey] = deepLinkUri.getQueryParameter(queryKey) ?: ""
                }
            }
            val linkAppDeeplink = UniversalLinkUtils.convertUniversalLinkToDeeplink(deepLinkUri)
            if (linkAppDeeplink != null) {
                // The loading state is reset before the converted link is started in a new
                // activity.
                DeepLinkUtils.loaingDeeplink = false
                DeepLinkUtils.loadedDeeplink = null

                startActivity(Intent(Intent.ACTION_VIEW, linkAppDeeplink))
            }
            // This runs for every link to this host, even when no deeplink could be built. In that
            // case the activity closes without starting anything.
            finish()
        }
    }

    /**
     * Forwards activity results to the registered handlers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        receiverHelper.handleActivityResult(requestCode, resultCode, data)
        // Nothing is forwarded when no social auth request is pending.
        SocialAuthSession.pendingRequest?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Prevent screen recording/preview while the activity is paused
     */
    override fun onPause() {
        super.onPause()
        // The secure flag hides the window from screenshots and the recents preview while paused,
        // and onResume clears it. Detaching here and reattaching in onResume keeps the two calls
        // paired.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        (router).navigator = null
    }

    override fun onResume() {
        super.onResume()
        // Remove the FLAG_SECURE window flag to allow screen capture when the activity resumes
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Attach the navigator and run the commands queued while it was detached
        (router).navigator = navigationContainer
        // Each pass takes one item from pendingCommands and hands it to executeCommands, in the
        // order pendingCommands yields them, until it is empty; items added while paused run
        // here, after the navigator is attached.
        commandBuffer@ while (true) {
            val navigation = navigationContainer
            if ((router).pendingCommands.isNotEmpty() && navigation != null) {
                (router).executeCommands((router).pendingCommands.poll())
                continue@commandBuffer
            }
            break
        }
    }
}
