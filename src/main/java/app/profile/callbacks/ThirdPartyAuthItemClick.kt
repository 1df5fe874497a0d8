/*
 * Handles a tap on a third-party account row. It looks up the tapped model by position, then
 * either starts an authentication flow or asks to unbind, depending on the provider type and the
 * bound flag.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.profile.screen.ThirdPartyAuthenticationScreen

class ThirdPartyAuthItemClick(
    private val screen: ThirdPartyAuthenticationScreen
) : (Int, Boolean) -> Unit {

    override fun invoke(position: Int, bound: Boolean) {
        // A null list is treated as empty, so position must be a valid index or items[position]
        // throws.
        val items = screen.viewModel.output.data.authList.get() ?: ArrayList()
        val selectedModel = items[position]

        when (selectedModel.type) {
            "iamSmart" -> {
                if (bound) {
                    // Use the installed app if present, otherwise fall back to the QR flow
                    if (screen.session.value.isIamSmartInstalled(screen.requireActivity())) {
                        screen.session.value.launchIamSmartAuth(screen.requireActivity())
                    } else {
                        screen.session.value.launchQrLogin(screen.requireActivity(), screen.languageManager)
                    }
                } else {
                    screen.showUnbindAccountDialog(selectedModel, position)
                }
            }

            else -> {
                // For any type other than iamSmart, a true bound flag does nothing.
                if (bound) return

                screen.showUnbindAccountDialog(selectedModel, position)
            }
        }
    }
}
