/*
 * Hosts the app's fragment screens in one activity. onCreate inflates and checks the layout, sets
 * the toolbar, and then routes to login or to the root screen; when the system recreates the
 * activity, it restarts from SplashActivity instead. Navigation commands reach fragmentNavigator
 * through the injected CommandBuffer, which holds the navigator only between onResume and onPause
 * and queues commands the rest of the time. Intents carrying clphk or https links are stored in
 * DeepLinkUtils, and a new intent also loads the link once the window's queued work has run.
 * Lifecycle callbacks also send events to MobileCore, toggle FLAG_SECURE, and schedule
 * AppRatingCounter on the shared main handler, whose callbacks onDestroy clears.
 */
package com.belvavex.clp_revamp

import activity.ActivityHolder
import app.ui.binding.ActivityMainBinding as AdvertisingScreenBinding
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.api.AccountApi
import app.api.UserInfoService2
import app.social.auth.SocialAuthSession
import app.social.auth.handleResult
import app.social.auth.WeChatAuthHandler
import app.dorrinor.WebViewActivity
import app.ui.binding.ComponentHolder
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.applyNavBarPaddingIfEdgeToEdgeEnabled
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.di.MainHandlerProvider
import app.dialog.BiometricAuthenticator
import app.dialog.TempFileCleaner
import app.activity.AppRatingCounter
import androidx.preference.PreferenceManager
import app.navigation.FragmentNavigator
import app.navigation.MainRouter
import app.navigation.Screen
import app.notification.NotificationOpenHandler
import org.koin.android.ext.android.inject
import ru.terrakok.cicerone.CommandBuffer
import tasks.TaskManager
import tasks.TaskSetup
import java.util.HashMap

class MainActivity : WebViewActivity() {
    /**
     * Set to true after an activity result arrives and whenever this activity starts another one;
     * the shown code never sets it back to false.
     */
    private var returnedFromActivity = false

    private val router: MainRouter by inject()
    private val navigatorHolder: CommandBuffer by inject()

    private val deepLinkManager: ActivityHolder by inject()
    private val intentHandler: NotificationOpenHandler by inject()
    private val activityHolder: BiometricAuthenticator by inject()

    private val analyticsTracker: AccountApi by inject()
    private val sessionManager: UserInfoService2 by inject()
    private val settingsHolder: WeChatAuthHandler by inject()

    /**
     * Shared main-thread handler; onStart posts the rating runnable here and onDestroy removes
     * every pending callback and message.
     */
    private val handler: Handler by lazy(MainHandlerProvider)

    private lateinit var binding: AdvertisingScreenBinding

    /**
     * Lazy because getDefaultSharedPreferences needs a context, which does not exist while the
     * activity is being constructed; the first read happens in onStart.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }
    private var attachedContext: Context? = null

    /**
     * Keeps the base context passed in before handing it to the superclass.
     */
    override fun attachBaseContext(newBase: Context?) {
        attachedContext = newBase
        super.attachBaseContext(newBase)
    }

    /**
     * Runs during construction, so the no-title feature is requested before onCreate sets any
     * content, which is the order the window requires.
     */
    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Places fragments in the same R.id.content container that onBackPressed inspects.
     */
    private val fragmentNavigator = FragmentNavigator(this, R.id.content)

    val navigator: FragmentNavigator get() = fragmentNavigator


    /**
     * On each ACTION_DOWN, hides the soft keyboard when ClpUtils decides the touch falls outside
     * the focused view. The event is then always passed on, so the tap still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && ClpUtils.isShouldHideKeyboard(v, ev)) {
                ClpUtils.hideKeyboard(v, v.windowToken, this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Forwards every result to deepLinkManager and, when one exists, to the pending social-auth
     * request, so each can pick out its own request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        deepLinkManager.handleActivityResult(requestCode, resultCode, data)
        SocialAuthSession.pendingRequest?.handleResult(requestCode, resultCode, data)
        returnedFromActivity = true
    }

    /**
     * A screen returning true keeps the press. Otherwise, with more than one back-stack entry the
     * dispatcher pops one; with one entry or none, the activity finishes rather than leaving an
     * empty container.
     */
    override fun onBackPressed() {
        // Let the current screen consume the back press first
        val controller = supportFragmentManager.findFragmentById(R.id.content)
        if (controller is BaseScreen) {
            val canGoBack = controller.onBackPressed()
            if (canGoBack) {
                return
            }
        }

        if (supportFragmentManager.backStackEntryCount > 1) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The task manager is enabled, and TaskSetup prepared if needed, before start is called;
        // prepare runs only on the first launch in the process.
        val taskManager = TaskManager.getInstance(this)
        taskManager.config.enabled = true
        if (!TaskSetup.isReady()) {
            TaskSetup.prepare()
        }
        taskManager.start()

        // Inflate the layout and check that its required child views are present
        val view = layoutInflater.inflate(2131558433, null, false)
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.content) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        }
        val layout = view as RelativeLayout
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131364490)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364490))
        val toolbarHolder = ComponentHolder.bind(toolbarView)
        if (ViewBindings.findChildViewById<View>(view, 2131364497) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364497))
        }
        // Built only after all three required child views were found, so binding never wraps a
        // layout with a missing view.
        binding = AdvertisingScreenBinding(layout, layout, toolbarHolder, 21)

        setContentView(binding.root as RelativeLayout)
        setTitle("")
        // Binds the stored holder's source view again and uses its toolbar as the support action
        // bar.
        val toolbar = ComponentHolder.bind((binding.toolbarHolder as ComponentHolder).source as Toolbar).toolbar as Toolbar
        setSupportActionBar(toolbar)
        // A non-null saved state means the system recreated the activity; the app relaunches
        // SplashActivity in a fresh cleared task instead of restoring screens.
        if (savedInstanceState != null) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        } else {
            // Defaults to false, so a plain launch shows the root screen and only an explicit
            // extra opens LoginLanding.
            val navigateToLogin = intent.getBooleanExtra("KEY_LANDING_TO_LOGIN", false)
            if (navigateToLogin) {
                router.navigateTo(MainRoute.LoginLanding())
            } else {
                router.popToRoot()
            }
        }

        deepLinkManager.attach(this)
        intentHandler.handleNotificationOpen(this, intent.extras)


        activityHolder.activity = this

        this.supportFragmentManager.addOnBackStackChangedListener(app.activity.BackStackListener(this, 1))



        // Only clphk and https links are stored for later loading; data with any other scheme is
        // ignored.
        if (intent != null && intent.data != null && intent.data?.scheme == "clphk") {
            DeepLinkUtils.loadedDeeplink = intent.data
        }

        if (intent != null && intent.data != null && intent.data?.scheme == "https") {
            DeepLinkUtils.loadedDeeplink = intent.data
        }

        // From API 33, notifications need a runtime grant, so the request is made only there and
        // only when the permission is not yet granted.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf<String>(
                        Manifest.permission.POST_NOTIFICATIONS
                    ), 1
                )
            }
        }
        applyNavBarPaddingIfEdgeToEdgeEnabled(binding.rootView as RelativeLayout)


    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters deepLinkManager's receiver as the activity is destroyed.
        unregisterReceiver(deepLinkManager.receiver)
        // The shared reference is cleared only when it still points to this instance, so another
        // instance attached later keeps its registration.
        if (this == deepLinkManager.activity) {
            deepLinkManager.activity = null
        }

        TempFileCleaner.deleteTempFiles(this)

        // Passing null removes all callbacks and messages, including an AppRatingCounter that has
        // not run yet within its 200 ms delay.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Resetting loaingDeeplink before storing the link marks the new link as not yet loading.
        if (intent != null && intent.data != null && intent.data?.scheme == "clphk") {
            DeepLinkUtils.loaingDeeplink = false
            DeepLinkUtils.loadedDeeplink = intent.data
        }
        if (intent != null && intent.data != null && intent.data?.scheme == "https") {
            DeepLinkUtils.loaingDeeplink = false
            DeepLinkUtils.loadedDeeplink = intent.data
        }
        // The running app opens the link once its screens have resumed (a screen that waits for the
        // link, such as third-party authentication, takes it first); Home takes a stored link only when its sections load
        window.decorView.post { DeepLinkUtils.loadedDeeplink?.let { DeepLinkUtils.load(it) } }
    }

    /**
     * While paused, the window is flagged secure, so the platform blanks its content in
     * screenshots and the recent-apps preview.
     */
    override fun onPause() {
        super.onPause()
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Pairs with onResume, which attaches fragmentNavigator again and replays whatever was
        // queued in pendingCommands meanwhile.
        navigatorHolder.navigator = null
        // Lifecycle pause event for Adobe Mobile
        val eventData = HashMap<String, Any?>()
        eventData["action"] = "pause"
        val event = Event.Builder(
            "LifecyclePause",
            "com.adobe.eventType.generic.lifecycle",
            "com.adobe.eventSource.requestContent"
        )
            .setEventData(eventData)
            .build()
        MobileCore.dispatchEvent(event)
    }

    /**
     * The navigator is attached before the queue is drained, so each command queued while paused
     * runs now in arrival order. The loop polls one array of Screen at a time until the queue is
     * empty.
     */
    override fun onResume() {
        super.onResume()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Here is a Cicerone Navigation Holder
        navigatorHolder.navigator = fragmentNavigator
        val navigator = fragmentNavigator
        while (true) {
            val pendingCommands = navigatorHolder.pendingCommands
            if (!pendingCommands.isEmpty() && navigator != null) {
                @Suppress("UNCHECKED_CAST")
                val command = pendingCommands.poll() as Array<Screen>
                navigatorHolder.executeCommands(command)
            } else {
                break
            }
        }
        // Sets the application on MobileCore on every resume, before the start event is
        // dispatched.
        MobileCore.setApplication(application)
        // Lifecycle start event for Adobe Mobile
        val eventData = HashMap<String, Any?>()
        eventData["action"] = "start"
        eventData["additionalcontextdata"] = null
        val event = Event.Builder(
            "LifecycleResume",
            "com.adobe.eventType.generic.lifecycle",
            "com.adobe.eventSource.requestContent"
        )
            .setEventData(eventData)
            .build()
        MobileCore.dispatchEvent(event)
    }


    /**
     * Runs only while AppRatingBoolKey is false. For example, a stored count of 3 is below
     * MAX_RATING_COUNT (4), so AppRatingCounter is posted after 200 ms; at 4 or above nothing is
     * scheduled.
     */
    override fun onStart() {
        super.onStart()
        if (!(preferences as SharedPreferences).getBoolean("AppRatingBoolKey", false)) {
            val appRatingCount =
                (preferences as SharedPreferences).getInt("AppRatingCountKey", 0)
            if (appRatingCount < MAX_RATING_COUNT) {
                handler.postDelayed(AppRatingCounter(this, appRatingCount, 2), 200)
            }
        }
    }


    /**
     * Every activity launched from here, including the SplashActivity restart, sets
     * returnedFromActivity.
     */
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        returnedFromActivity = true
    }

    companion object {
        /**
         * Upper bound for AppRatingCountKey; once the stored count reaches it, onStart stops
         * scheduling AppRatingCounter.
         */
        private const val MAX_RATING_COUNT = 4
    }
}
