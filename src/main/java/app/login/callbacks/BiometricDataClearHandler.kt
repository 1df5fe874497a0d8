/*
 * Ignores its nullable pair argument, logs a biometric-data-clear tracking event, and then removes
 * the credentials stored under the biometric binding key in the screen's keychain module.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import kotlin.jvm.internal.Lambda
import app.tracking.Trackers

class BiometricDataClearHandler(
    val screen: LoginAndRegisterLandingScreen,
) : Lambda<Unit>(1), Function1<Pair<Unit, String>?, Unit> {

    override operator fun invoke(pair: Pair<Unit, String>?) {
        // The event is sent before the clear call, so it is still recorded if the cast or the
        // clear throws.
        Trackers.trackEvent(
            ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.BiometricDataClear),
            ClpTaggingUtils.getParameters(),
        )
        (screen.keychainModule as KeychainModuleUtils).clearCredentials("BiometricBindingKey")
    }
}
