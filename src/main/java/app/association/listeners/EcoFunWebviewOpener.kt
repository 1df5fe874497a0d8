/*
 * Opens the EcoFun portal in a webview once an SSO token arrives as the second element of a pair,
 * then resets the stored token to an empty pair.
 */
package app.association.listeners

import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class EcoFunWebviewOpener(
    val screen: DiscoverScreen,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        val logs = input as Pair<*, *>
        val token = logs.second as CharSequence?
        val target = screen
        // A null or empty token is ignored, which also covers the empty pair pushed by the reset
        // below.
        if (token != null && token.length != 0) {
            val path = "https://portal.example/?sso={token}&inapp=true&locale={language}"
                .replace("{token}", token.toString(), false)
            val interactor = target.commonInteractor.value as ClpCommonInteractor
            target.router.navigate(MainRoute.Webview(interactor.getClpUrl(path), false, false))
            target.store.outputs.ssoToken.accept(Pair("", ""))
        }
        return Unit
    }
}
