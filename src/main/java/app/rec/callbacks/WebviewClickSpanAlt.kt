/*
 * Behaves the same as WebviewClickSpan: tapping the span opens the URL given at construction in a
 * webview route.
 */
package app.rec.callbacks

import android.text.style.ClickableSpan
import android.view.View
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormResultScreen

class WebviewClickSpanAlt(
    private val screen: RecPurchaseFormResultScreen,
    private val url: String
) : ClickableSpan() {
    override fun onClick(widget: View) { screen.router.navigateTo(MainRoute.Webview(url)) }
}
