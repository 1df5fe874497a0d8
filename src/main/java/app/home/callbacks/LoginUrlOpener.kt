/*
 * Turns a single sign-on result into a login page. When the pair's second value is a non-empty
 * token, it is put into the URL template, passed through the interactor and opened, and the relay
 * is reset to an empty pair. A null or empty token does nothing.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen

class LoginUrlOpener(private val screen: MyServicesScreen): (Pair<*, String?>) -> Unit {
    override fun invoke(ssoResult: Pair<*, String?>) {
        ssoResult.second?.let {
            if (it.isNotEmpty()) {
                val uri = "https://www.home-portal.example/{language}/partner/login?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true&lang={short_language}&fromCLPLinkage=true&redirect_uri=https://www.home-portal.example/{language}/customer/account/"
                    .replace("{token}", it, false)
                screen.openUrl(screen.commonInteractor.getClpUrl(uri))
                screen.eventSource.inputs.ssoResult.accept(Pair("", ""))
            }
        }
    }
}
