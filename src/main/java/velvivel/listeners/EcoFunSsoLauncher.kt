/*
 * Turns an SSO result into a web view of the rewards portal with the token filled in. It then
 * resets the result, closes the account selector and releases the progress overlay. A null or
 * empty token does nothing and leaves the dialog and overlay as they are.
 */
package velvivel.listeners

import app.velvivel.rx.SsoPresenter
import app.navigation.MainRouter
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class EcoFunSsoLauncher(
    val accountView: VelvivelEcoFunSelectAccountView
) : (Pair<Any?, String?>) -> Unit {
    override fun invoke(result: Pair<Any?, String?>) {
        val token = result.second
        if (token.isNullOrEmpty()) return

        // Only {token} is replaced here; {language} stays in the string passed to getClpUrl.
        val replaced: String = "https://rewards.portal.example/?sso={token}&inapp=true&locale={language}"
            .replace("{token}", token.orEmpty(), false)
        val ecofunUrl: String = (accountView.clpCommonInteractor as ClpCommonInteractor).getClpUrl(replaced)
        (accountView.router as MainRouter).navigateTo(MainRoute.Webview(ecofunUrl))

        // Clear SSO result after navigation
        (accountView.selectAccountViewModel as SsoPresenter)
            .outputs
            .ssoResult
            .accept(Pair("", ""))

        // Dismissing with state loss allowed means this still works after the instance state has
        // been saved.
        accountView.dismissAllowingStateLoss()
        (accountView.tracker as ProgressOverlay).release()
    }
}
