/*
 * Posts an analytics task for the unassociate-account action, then opens the help and support page
 * in a webview from the unassociation screen.
 */
package app.association.listeners

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.discover.screens.UnAssociationScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UnAssociationHelpOpener(
    val screen: UnAssociationScreen,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        UiHelpers.postGlideTask("account_association", "Nrp8Rv", "account_association_unassociate_account")
        // Same URL as the submit screen's help link, with its placeholders left unfilled here.
        screen.router.navigate(
            MainRoute.Webview(
                "https://www.support.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true",
                false,
                false,
            )
        )
        return Unit
    }
}
