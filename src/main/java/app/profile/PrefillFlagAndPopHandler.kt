/*
 * On each trigger, saves a true prefill-display flag through the keychain service, then pops the
 * route; the service must be KeychainModuleUtils or the cast throws.
 */
package app.profile

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PrefillFlagAndPopHandler(private val presenter: PostLoginViewModel) : (kotlin.Unit) -> Unit {
    override fun invoke(unit: kotlin.Unit) {
        (presenter.keychainService as KeychainModuleUtils).putPreference(true, "IS_DISPLAY_PREFILLING_DATA")
        presenter.router.navigateTo(MainRoute.Pop())
    }
}
