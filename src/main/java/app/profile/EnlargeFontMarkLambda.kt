/*
 * Stores the enlarge-font choice under enable_enlarge_font_size_mark: "enabled" for true, "later"
 * for false. keychainModule must be a KeychainModuleUtils for the cast to succeed.
 */
package app.profile

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils

class EnlargeFontMarkLambda(private val viewModel: SettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        (viewModel.keychainModule as KeychainModuleUtils).putPreference(if (it) "enabled" else "later", "enable_enlarge_font_size_mark")
    }
}
