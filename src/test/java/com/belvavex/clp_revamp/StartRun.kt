package com.belvavex.clp_revamp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.Fragment
import org.junit.Assert.assertNotEquals
import java.io.File

/**
 * Starts the app as the launcher does (AppRun: the manifest's MainApplication, then SplashActivity,
 * against the backend stand-in) on a fresh install, and writes the first screen after the splash,
 * its picture (screen.png) and its visible texts (texts.txt), into [out].
 */
object StartRun {
    class FirstScreen(val activity: String, val screen: String, val texts: List<String>, val png: File)

    private const val SPLASH_SCREEN = "SplashScreen"

    fun run(out: File): FirstScreen = AppRun.start(tutorialDone = false).use { run ->
        // let the first screen's requests answer before the picture is taken
        val shown = System.currentTimeMillis()
        run.until("the first screen's requests") { System.currentTimeMillis() - shown > 1500 }
        val screen = run.screen()!!
        assertNotEquals(SPLASH_SCREEN, screen.javaClass.simpleName)
        capture(run.activity, screen, run.texts(), out)
    }

    private fun capture(activity: Activity, screen: Fragment, texts: List<String>, out: File): FirstScreen {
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
        File(out, "texts.txt").writeText(
            "activity: ${activity.javaClass.name}\nscreen: ${screen.javaClass.name}\n\n" + texts.joinToString("\n") + "\n")
        return FirstScreen(activity.javaClass.simpleName, screen.javaClass.simpleName, texts, png)
    }
}
