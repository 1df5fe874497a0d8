package com.belvavex.clp_revamp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * Starts the app as the launcher does (the manifest's MainApplication, then SplashActivity) against
 * the backend stand-in, follows the activities it starts until a screen other than the splash is
 * shown, and writes that screen's picture (screen.png) and its visible texts (texts.txt) into [out].
 */
object StartRun {
    class FirstScreen(val activity: String, val screen: String, val texts: List<String>, val png: File)

    private const val SPLASH_SCREEN = "SplashScreen"

    fun run(out: File, timeoutMs: Long = 60_000): FirstScreen {
        val server = backend.BackendServer.start(0)
        System.setProperty("clp.backend.url", server.url)
        try {
            @Suppress("UNCHECKED_CAST")
            val splash = Class.forName("com.belvavex.clp_revamp.SplashActivity") as Class<out Activity>
            var controller: ActivityController<out Activity> = Robolectric.buildActivity(splash, launcherIntent(splash)).setup()
            var activity: Activity = controller.get()
            val deadline = System.currentTimeMillis() + timeoutMs
            var shownSince = 0L
            while (System.currentTimeMillis() < deadline) {
                // the main looper's clock moves with the loop, so delayed posts (the splash's pause) run
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                val next = shadowOf(activity).nextStartedActivity
                if (next?.component != null) {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(next.component!!.className) as Class<out Activity>
                    // as Android does: the current activity pauses before the next one is created
                    val previous = controller.pause()
                    controller = Robolectric.buildActivity(cls, next).setup()
                    activity = controller.get()
                    previous.stop()
                    shownSince = 0L
                    continue
                }
                val screen = topScreen(activity)
                if (screen != null && screen.javaClass.simpleName != SPLASH_SCREEN && screen.isResumed) {
                    // let the screen's first requests answer before the picture is taken
                    if (shownSince == 0L) shownSince = System.currentTimeMillis()
                    else if (System.currentTimeMillis() - shownSince > 1500) return capture(activity, screen, out)
                }
                Thread.sleep(50)
            }
            val screen = topScreen(activity)
            throw AssertionError("no first screen within ${timeoutMs / 1000} s: ${activity.javaClass.simpleName} shows " +
                (screen?.javaClass?.simpleName ?: "no screen"))
        } finally {
            server.stop()
            org.koin.core.context.stopKoin()
        }
    }

    private fun launcherIntent(cls: Class<out Activity>): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvavex.clp_revamp", cls.name)

    private fun topScreen(activity: Activity): Fragment? {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments ?: return null
        return fragments.lastOrNull { it.isAdded && it.view != null }
    }

    private fun capture(activity: Activity, screen: Fragment, out: File): FirstScreen {
        out.mkdirs()
        val decor = activity.window.decorView
        val width = decor.width.takeIf { it > 0 } ?: 1080
        val height = decor.height.takeIf { it > 0 } ?: 1920
        if (decor.width <= 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File(out, "screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        collectTexts(decor, texts)
        File(out, "texts.txt").writeText(
            "activity: ${activity.javaClass.name}\nscreen: ${screen.javaClass.name}\n\n" + texts.joinToString("\n") + "\n")
        return FirstScreen(activity.javaClass.simpleName, screen.javaClass.simpleName, texts, png)
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
