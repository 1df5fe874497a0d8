/*
 * Decides whether biometric binding applies on the landing screen, ignoring the observable it
 * receives. The result is true only when the skip preference is not the string "true", credentials
 * stored under the biometric binding key load successfully, and the screen's activity holder
 * reports biometrics available.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import io.reactivex.Observable

class BiometricBindingCondition(private val screen: LoginAndRegisterLandingScreen) : (Observable<*>) -> Boolean{
    override fun invoke(p1: Observable<*>) : Boolean {
        val bioCredentials = (screen.keychainModule as KeychainModuleUtils).getCredentials("BiometricBindingKey")
        return screen.interactor.storage.preferences.biometricBindingSkipped.get() != "true" && bioCredentials.isSuccess && screen.activityHolder.isBiometricAvailable()
    }
}
