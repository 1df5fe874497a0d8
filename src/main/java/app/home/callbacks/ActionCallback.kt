package app.home.callbacks

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

/**
 * kind 0: a button of the home menu, routed like the Discover buttons; any other kind: the
 * enlarged-font tip was declined, so it is not offered again.
 */
class ActionCallback(private val screen: HomeScreen, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> screen.menuPermissions.onMenuButtonTapped(p1 as MenuButton?)
            else -> (screen.keychain as KeychainModuleUtils).putPreference("disabled", "enable_enlarge_font_size_mark")
        }
    }
}
