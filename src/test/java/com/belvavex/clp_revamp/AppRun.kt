package com.belvavex.clp_revamp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.os.SystemClock
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.network.interceptors.ActivityLogInterceptor
import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app as a job test drives it: the backend stand-in, then the launcher (SplashActivity and its
 * splash flow, root and update checks included) up to the app's first screen, following the
 * activities it starts. With [signedInAs] the user signed in before (the app's remembered login,
 * as "Stay signed in" leaves it), so the splash refreshes the session and goes on signed in.
 */
class AppRun private constructor(val server: backend.BackendServer) : AutoCloseable {
    lateinit var activity: Activity
        private set
    private lateinit var controller: ActivityController<out Activity>

    val router: MainRouter get() = GlobalContext.get().get()
    val keychain: KeychainModuleUtils get() = GlobalContext.get().get<KeychainModule>() as KeychainModuleUtils

    /** Runs the main looper for [ms] of its clock (delayed posts too) and starts what the app started. */
    fun idle(ms: Long = 50) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        } catch (e: Throwable) {
            throw AssertionError("the app failed while ${state()}", e)
        }
        val next = shadowOf(activity).peekNextStartedActivity()
        // the app's own link scheme opens the app's activity that takes it
        if (next?.component == null && next?.data?.scheme == "clphk")
            next.component = activity.packageManager.resolveActivity(next, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        // another app's activity stays for awaitOutside
        if (next?.component != null && next.component!!.packageName == activity.packageName) {
            shadowOf(activity).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<out Activity>
            try {
                // as Android does: the current activity pauses before the next one is created
                val previous = controller.pause()
                controller = Robolectric.buildActivity(cls, next).setup()
                activity = controller.get()
                previous.stop()
            } catch (e: Throwable) {
                throw AssertionError("the app failed starting ${cls.simpleName}", e)
            }
        }
    }

    /** The user comes back to the app through a link: the activity pauses, gets [intent] and resumes. */
    fun returnWith(intent: Intent) {
        controller.pause().newIntent(intent).resume()
        idle()
    }

    /** Waits (real time, the looper running) until [done] holds. */
    fun until(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > deadline)
                throw AssertionError("$what not within ${timeoutMs / 1000} s; ${state()}")
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    /** Where the app is: the activity, its fragments (top last) and its back stack depth. */
    fun state(): String {
        val fm = (activity as? FragmentActivity)?.supportFragmentManager
        return "${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""} shows " +
            "${fm?.fragments?.map { it.javaClass.simpleName }}, back stack ${fm?.backStackEntryCount}"
    }

    /** The screen on top: the last fragment with a view. */
    fun screen(): Fragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isAdded && it.view != null }

    /** Waits until a screen of class [T] is resumed on top, and returns it. */
    inline fun <reified T : Fragment> await(timeoutMs: Long = 20_000): T {
        until(T::class.java.simpleName, timeoutMs) { screen().let { it is T && it.isResumed } }
        return screen() as T
    }

    /** Goes to [route] through the app's router, as its screens do. */
    fun go(route: MainRoute) {
        router.navigateTo(route)
        idle()
    }

    /** The view with [id] in the top screen (or the activity). */
    fun <V : View> view(id: Int): V =
        (screen()?.view?.findViewById<V>(id) ?: activity.findViewById(id))
            ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} on ${screen()?.javaClass?.simpleName}")

    /** Touches the control with [id]: only for an icon, which shows its art and no word. */
    fun click(id: Int) = press("view ${activity.resources.getResourceEntryName(id)}") { view(id) }

    /** Touches the control that shows the word [text] (see [tap]). */
    fun clickText(text: String) = tap(text)

    /** The signed-in home shell (HomeScreen is on top of it). */
    fun tabs(): HomeTabScreen =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeTabScreen>().first()

    /** Waits until the app starts an activity of another app (or a store page) and returns its intent. */
    fun awaitOutside(timeoutMs: Long = 10_000): Intent {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // the system's notification permission request, asked at the app's start, is no other app
            shadowOf(activity).nextStartedActivity?.takeIf { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no activity started within ${timeoutMs / 1000} s; ${state()}")
    }

    /** Types [text] into the field with [id], once it is shown with a size. */
    fun type(id: Int, text: String) {
        until("the field ${activity.resources.getResourceEntryName(id)} shown with a size") {
            view<EditText>(id).let { it.isShown && it.width > 0 && it.height > 0 }
        }
        view<EditText>(id).setText(text)
        idle()
    }

    /** The visible texts of the top screen and of any dialog shown over it. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        screen()?.view?.let { collect(it, out) } ?: collect(activity.window.decorView, out)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { collect(it, out) }
        return out
    }

    private fun collect(v: View, into: MutableList<String>) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) into.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), into)
    }

    override fun close() {
        server.stop()
        // the next test's application starts Koin again, with its own backend
        org.koin.core.context.stopKoin()
    }

    companion object {
        /**
         * Starts the backend stand-in and the app from its launcher, and waits for the first screen
         * after the splash. [tutorialDone]: the first-run tutorial was read before (its key stored);
         * [closeAdvert]: the user closes the splash advert when it shows.
         */
        fun start(signedInAs: String? = null, tutorialDone: Boolean = true, closeAdvert: Boolean = true, link: Uri? = null): AppRun {
            DeviceKeyStore.install()
            ProcessStatics.fresh()
            val server = backend.BackendServer.start(0)
            System.setProperty("clp.backend.url", server.url)
            val run = AppRun(server)
            val keychain = run.keychain
            if (tutorialDone) keychain.putPreference(true, "TutorialKey")
            if (signedInAs != null) {
                val profile = server.store.profileBy(signedInAs) ?: throw AssertionError("no user $signedInAs")
                val tokens = synchronized(server.store) { server.store.issueTokens(profile) }
                check(keychain.saveCredentials("RememberLoginKey", profile["uid"].toString(), tokens["refresh_token"].toString()))
            }
            @Suppress("UNCHECKED_CAST")
            val splash = Class.forName("com.belvavex.clp_revamp.SplashActivity") as Class<out Activity>
            val launch = if (link != null) Intent(Intent.ACTION_VIEW, link) else Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            // as Android does: an activity that finishes in onCreate (handing a link on) is not resumed
            run.controller = Robolectric.buildActivity(splash, launch.setClassName("com.belvavex.clp_revamp", splash.name)).create()
            if (!run.controller.get().isFinishing) run.controller.start().postCreate(null).resume().visible()
            run.activity = run.controller.get()
            run.until("first screen after the splash", 30_000) {
                // or the splash's own question (an update) waits for the user
                run.screen().let { it != null && (it.javaClass.simpleName != "SplashScreen" || ShadowDialog.getLatestDialog()?.isShowing == true) && it.isResumed }
            }
            // the splash advert (job 4) shows over Home once its content has come (its path is then stored): the user closes it
            if (closeAdvert && run.screen().let { it is HomeScreen || it is HomeTabScreen } && run.keychain.getPreference("AdvertisingKey") == null)
                run.until("the splash advert") { isAdvert(run.screen()) }
            if (closeAdvert) run.closeAdvert()
            return run
        }
    }
}

// The steps a user takes on the app's own views, shared by the job tests.

/** Home's header button ("Profile"): Profile when signed in, else the log-in landing. The splash advert is closed when it shows. */
fun AppRun.openFromHeader() {
    until("Home") { screen().let { it != null && (it is HomeScreen || isAdvert(it)) && it.isResumed } }
    closeAdvert()
    tap("Profile")
    until("the header's screen") { screen().let { it != null && it !is HomeScreen && it.isResumed } }
    closeAdvert()
}

private fun isAdvert(screen: Fragment?) = screen?.javaClass?.simpleName == "AdvertisingScreen"

private fun AppRun.closeAdvert() {
    if (!isAdvert(screen())) return
    click(R.id.closeButton)
    until("the advert closed") { screen().let { it != null && !isAdvert(it) && it.isResumed } }
}

/**
 * Taps the view showing [text] (its text or content description) in the top screen, through the
 * clickable view that holds it; lists are scrolled down until it shows.
 */
fun AppRun.tap(text: String) = press("a control showing $text") { surfaces().firstNotNullOfOrNull { find(it, text) } }

/** Waits for the view showing [text] in the top screen (lists scrolled down until it shows) and returns it. */
fun AppRun.showing(text: String): View {
    var hit: View? = null
    until("a view showing $text") {
        hit = surfaces().firstNotNullOfOrNull { find(it, text, clickable = false) }
        if (hit == null) screen()?.view?.let(::scrollLists)
        hit != null
    }
    return hit!!
}

/** Taps the view showing [text] in the row (the nearest group) that shows [row], e.g. a row's "Change". */
fun AppRun.tap(row: String, text: String) = press("$text in the row $row") {
    var hit: View? = null
    var group = surfaces().firstNotNullOfOrNull { find(it, row, clickable = false) }
    while (hit == null && group != null) {
        hit = find(group, text)
        group = group.parent as? View
    }
    hit
}

/**
 * Waits until [control] finds a control that a finger can press - shown, sized, enabled and the first to
 * take a touch at its centre (not covered by the loading cover or another view) - and touches it;
 * lists are scrolled down until it shows.
 */
private fun AppRun.press(what: String, control: () -> View?) {
    var hit: View? = null
    var why = "not found"
    try {
        until(what) {
            hit = control()
            val h = hit ?: return@until false.also { why = "not found"; screen()?.view?.let(::scrollLists) }
            why = untouchable(h) ?: return@until true
            h.requestRectangleOnScreen(Rect(0, 0, h.width, h.height), true)
            false
        }
        untouchable(hit!!)?.let { throw AssertionError(it) }
    } catch (e: AssertionError) {
        throw AssertionError("$what can't be pressed: $why", e)
    }
    touch(hit!!)
    idle()
}

/** Why a finger can't press [v], or null when it can. */
private fun untouchable(v: View): String? {
    if (!v.isShown) return "not shown"
    if (v.width <= 0 || v.height <= 0) return "${v.width}x${v.height} px"
    if (!v.isEnabled) return "disabled"
    val xy = IntArray(2).also(v::getLocationInWindow)
    val taker = touchTaker(v.rootView, xy[0] + v.width / 2f, xy[1] + v.height / 2f)
    return if (taker === v) null else "covered by ${taker?.let(::describe)}"
}

/** The view that takes a touch at ([x], [y]) of the window of [v], as Android hands it down: the top child first. */
private fun touchTaker(v: View, x: Float, y: Float): View? {
    if (v is ViewGroup) {
        val children = (0 until v.childCount).map(v::getChildAt).withIndex()
            .sortedWith(compareBy({ it.value.z }, { it.index })).map { it.value }.asReversed()
        for (child in children) {
            if (child.visibility != View.VISIBLE) continue
            val xy = IntArray(2).also(child::getLocationInWindow)
            if (x < xy[0] || y < xy[1] || x >= xy[0] + child.width || y >= xy[1] + child.height) continue
            touchTaker(child, x, y)?.let { return it }
        }
    }
    return v.takeIf { it.isClickable || it.isLongClickable }
}

private fun describe(v: View): String =
    "${v.javaClass.simpleName}${if (v.id != View.NO_ID) " " + runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""}"

/** Where a user looks for a word, top first: a dialog or pop-up over the activity, the top screen, the activity. */
private fun AppRun.surfaces(): List<View> {
    fun owner(c: android.content.Context): android.content.Context =
        generateSequence(c) { (it as? android.content.ContextWrapper)?.baseContext }.firstOrNull { it is Activity } ?: c
    val decor = activity.window.decorView
    val windows = WindowManagerGlobal.getInstance().windowViews
        .filter { it !== decor && it.isShown && owner(it.context) === activity }.asReversed()
    return windows + listOfNotNull(screen()?.view, decor)
}

/** The first view showing [text] (its text, hint or content description) and, unless not [clickable], the view that takes its click. */
private fun find(v: View, text: String, clickable: Boolean = true): View? {
    val tv = v as? TextView
    if (v.isShown && (tv?.text?.toString()?.trim() == text || tv?.hint?.toString() == text || v.contentDescription?.toString() == text)) {
        var c: View? = v
        while (clickable && c != null && !c.isClickable) c = c.parent as? View
        if (c != null) return c
    }
    return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text, clickable) } }
}

private fun scrollLists(v: View) {
    if (v is RecyclerView) v.scrollBy(0, v.height / 2)
    (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { scrollLists(g.getChildAt(it)) } }
}

/** A finger on [view] and off again: the press and the click go through Android's touch handling. */
fun AppRun.touch(view: View) {
    val xy = IntArray(2).also(view::getLocationInWindow)
    val x = xy[0] + view.width / 2f
    val y = xy[1] + view.height / 2f
    // the window that holds the view: the activity's or a dialog's
    touchAt(view.rootView, x, y)
}

/** A finger on the window [root] at ([x], [y]) of it, and off again. */
fun AppRun.touchAt(root: View, x: Float, y: Float) {
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    // held past the tap timeout, so the view shows pressed
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    // a user's pace: the app takes one tap of a control in 500 ms of its clock (RxUtils.throttleClicks)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}

/**
 * The static state that app classes keep from one start of the app to the next (Koin's objects in
 * their `by inject` fields, a link being loaded, a log in flight), as it stands before the first
 * start; each start puts it back, as a new process would have it.
 */
private object ProcessStatics {
    private val classes = listOf(DeepLinkUtils::class.java, ActivityLogUtils::class.java, ActivityLogInterceptor::class.java)
    private val uninitialized = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
    private val initial: List<Pair<Field, Any?>> by lazy {
        classes.flatMap { it.declaredFields.filter { f -> Modifier.isStatic(f.modifiers) } }.map { f ->
            f.isAccessible = true
            f to when (val v = f.get(null)) {
                is Lazy<*> -> field(v, "initializer").get(v)
                is AtomicBoolean -> v.get()
                else -> v
            }
        }
    }

    fun fresh() = initial.forEach { (f, v) ->
        when (val now = f.get(null)) {
            is Lazy<*> -> { field(now, "initializer").set(now, v); field(now, "_value").set(now, uninitialized) }
            is AtomicBoolean -> now.set(v as Boolean)
            else -> if (!Modifier.isFinal(f.modifiers)) f.set(null, v)
        }
    }

    private fun field(o: Any, name: String): Field = o.javaClass.getDeclaredField(name).apply { isAccessible = true }
}
