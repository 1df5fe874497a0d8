/*
 * Removes the stored biometric binding credentials, then switches the biometric state off.
 */
package app.profile

class ClearBiometricBindingAction(private val owner: SettingsViewModel) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        owner.keychainModule.clearCredentials("BiometricBindingKey")
        owner.state.biometricSwitch.accept(false)
    }
}
