/*
 * Runs one of four discover-screen actions chosen by kind: an error or coming-soon page, an SSO
 * token request, the account selection dialog, or an API reload followed by the profile action;
 * each branch casts the input to its own type and returns Unit.
 */
package app.association.listeners

import app.velvivel.rx.SsoPresenter
import app.profile.callbacks.ActionFunction
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class DiscoverScreenAction(
    val screen: DiscoverScreen,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val response = input as String
            // Any other response must parse as an Int, for example "500" passes 500 as the last
            // argument; a non-numeric string throws NumberFormatException.
            if ("COMING_SOON" == response) {
                (screen.errorHandler.value as ClpErrorHandler)
                    .showErrorPage(LanguageStrings.getString(R.string.coming_soon), "", null, "", "", 0)
            } else {
                (screen.errorHandler.value as ClpErrorHandler)
                    .showErrorPage("", "", null, "", "", response.toInt())
            }
            Unit
        }

        1 -> {
            val pair = input as Pair<*, *>
            screen.store.fetchSsoToken(
                screen.disposeBag,
                pair.first as String,
                pair.second as String,
            )
            Unit
        }

        2 -> {
            val id = input as String
            val dialog = VelvivelEcoFunSelectAccountView()
            val fragmentManager = screen.requireActivity().supportFragmentManager
            dialog.setFragmentManager(fragmentManager)
            // The id is set on the class, not the dialog instance, so it stays for every dialog
            // opened later.
            VelvivelEcoFunSelectAccountView.source = id
            dialog.showSelectAccountDialog()
            Unit
        }

        else -> {
            val pair = input as Pair<*, *>
            val store = screen.store
            // Each load result is cast to ProfileModelResponse, and its data goes to
            // ActionFunction kind 11 along with the original pair.
            store.loadApis(screen.disposeBag) { ActionFunction(11, screen, pair).invoke((it as ProfileModelResponse).data) }
            Unit
        }
    }
}
