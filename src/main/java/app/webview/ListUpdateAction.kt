package app.webview

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.webview.ClpWebView

/**
 * Run on the UI thread when the payment page reports its result (kind 12): opens the pay-bill
 * result screen for the reference id, "" when the page gave none.
 */
class ListUpdateAction(val kind: Int, val screen: ClpWebView, val referenceId: String?) : Runnable {
    override fun run() {
        screen.router.navigate(MainRoute.PayBillResult(referenceId ?: "", null))
    }
}
