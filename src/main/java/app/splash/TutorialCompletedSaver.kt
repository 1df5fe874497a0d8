/*
 * Records in keychain preferences that the tutorial was completed, storing true under the tutorial
 * key.
 */
package app.splash

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils

class TutorialCompletedSaver(private val viewModel: SplashViewModel) : (Unit) -> Unit {
    override fun invoke(_u: Unit) {
        (viewModel.keychainService as KeychainModuleUtils).putPreference(true, "TutorialKey")
    }
}
