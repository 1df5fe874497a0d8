/*
 * Switches biometrics off and publishes a non-null retry count to biometricFail.
 */
package app.profile

class ShowRetryCountAction(private val owner: SettingsViewModel) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        owner.state.run {
            biometricSwitch.accept(false)
            integer?.apply { biometricFail.accept(this) }
        }
    }
}
