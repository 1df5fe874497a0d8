/*
 * Applies results from the third-party authentication flow to its screen, choosing how to handle
 * them by the id fixed at construction. A new list refreshes the adapter, and two signal-only
 * cases show error pages.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel
import com.belvavex.clp_revamp.modules.profile.screen.ThirdPartyAuthenticationScreen

class ThirdPartyAuthUiUpdater(
    private val screen: ThirdPartyAuthenticationScreen,
    private val id: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (id) {

            0 -> {
                val items = value as List<ThirdPartyAuthModel>
                // The adapter's list is replaced whole, and notifyDataSetChanged redraws every
                // row.
                screen.adapter.list = items
                screen.adapter.notifyDataSetChanged()
            }

            1 -> {
                // The cast only checks that the value is Unit; this branch and the else branch use
                // the same title string and differ only in the message.
                value as Unit
                screen.errorHandler.value
                    .showErrorPage(
                        LanguageStrings.getString(2131757471),
                        LanguageStrings.getString(2131757435),
                        null, null, null, null
                    )
            }

            else -> {
                value as Unit
                screen.errorHandler.value
                    .showErrorPage(
                        LanguageStrings.getString(2131757471),
                        LanguageStrings.getString(2131757442),
                        null, null, null, null
                    )
            }
        }
    }
}
