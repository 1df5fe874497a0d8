/*
 * Predicate that ignores the Observable passed to it and decides only from the landing screen's
 * state.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import io.reactivex.Observable

class BiometricBindingPredicate(
    val screen: LoginAndRegisterLandingScreen
) : (Observable<*>) -> Boolean {
    override fun invoke(observable: Observable<*>): Boolean {
        val result = (screen.keychainModule as KeychainModuleUtils).getCredentials("BiometricBindingKey")

        // True only when needBiometricBinding is anything but the string "true", activityHolder is
        // unavailable, and the credential lookup above succeeded. That lookup runs on every call.
        return screen.interactor.settings.flags.needBiometricBinding.get() != "true" &&
                !screen.activityHolder.isAvailable && result.isSuccess
    }
}
