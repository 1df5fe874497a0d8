/*
 * On submit, records an analytics event for ending the self-selected bill date, then routes to a
 * web view page.
 */
package app.billing.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.billing.screen.SelfSelectedBillDateSubmitScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute


class SelfSelectedSubmitAction(
    private val isFlag: SelfSelectedBillDateSubmitScreen,
) : Function0<Unit> {
    override fun invoke() {
        UiHelpers.postGlideTask("eBilling", "jmTu3t", "eBilling_terminate_self_selected_bill_date_terminated")
        // The URL keeps its brace placeholders, such as language, token and utype, unfilled at
        // this point.
        isFlag.router.navigate(MainRoute.Webview("https://www.utility-provider.example/{language}/help-support.html?token={token}&target=&from=provider_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
