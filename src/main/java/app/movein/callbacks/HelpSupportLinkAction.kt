/*
 * Opens the help-support page in the in-app webview through the router held by DeepLinkUtils, so
 * it needs no screen reference.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class HelpSupportLinkAction:()->Unit{
    override fun invoke() {
        DeepLinkUtils.router.navigateTo(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }

}
