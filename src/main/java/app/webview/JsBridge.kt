/*
 * A bridge that exposes commands to JavaScript running in a WebView. "openurl" opens the payload
 * URI in an external browsable activity. "close" and close() post a RouterActionRunnable to the
 * main thread, which either returns to the Discover home or pops the current route.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class JsBridge(private val context: Context,private val router: MainRouter) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * JavascriptInterface methods are called on a WebView background thread, which is why router
     * work below is posted to the main-looper handler.
     */
    @JavascriptInterface
    fun sendCommand(action: String, payload: String) {
        when (action) {
            "openurl" -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payload))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector means the intent is resolved only by its action,
                // category and data, not by an explicit target set in the intent.
                intent.component = null
                intent.selector = null
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this URI; the command is ignored.
                }
            }
            "close" -> {
                // The action string "close" makes the runnable navigate to PopToOrtHome rather
                // than pop.
                handler.post(RouterActionRunnable(router,action))
            }
        }
    }

    @JavascriptInterface
    fun close() {
        // Passing an empty action makes the runnable take its pop branch.
        handler.post(RouterActionRunnable(router, ""))
    }

    companion object

    class RouterActionRunnable(private val router: MainRouter, private val action: String) : Runnable {
        override fun run() {
            if(action == "close"){
                router.navigateTo(MainRoute.PopToOrtHome(MainRoute.Discover()))
            }else{
                router.pop()
            }
        }
    }
}
