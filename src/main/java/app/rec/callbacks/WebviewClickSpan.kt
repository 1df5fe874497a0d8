/*
 * Span that, when its text is tapped, navigates the screen's router to a webview route for the URL
 * fixed at construction.
 */
package app.rec.callbacks

import android.text.style.ClickableSpan
import android.view.View
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormResultScreen

/**
 * 點擊後以 Webview 開啟連結
 */
class WebviewClickSpan(
    private val screen: RecPurchaseFormResultScreen,
    private val url: String
) : ClickableSpan() {
    override fun onClick(widget: View) { screen.router.navigateTo(MainRoute.Webview(url)) }
}
