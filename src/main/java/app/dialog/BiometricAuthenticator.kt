/*
 * Offers a biometric prompt as an Observable and reports whether weak-class biometrics can be
 * used. The availability check depends on the activity field being set first.
 */
package app.dialog

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricSubscriber
import io.reactivex.Observable

class BiometricAuthenticator {

    /**
     * Must be assigned before isAvailable is called; while it is null, isAvailable returns false.
     */
    internal var activity: FragmentActivity? = null

    fun authenticate(
        title: String,
        negativeButtonText: String
    ): Observable<Any> = Observable.create(
        BiometricSubscriber(
            this,
            title,
            negativeButtonText,
            1
        )
    )

    fun isAvailable(): Boolean {
        var isBiometricAvailable = false
        activity?.let {
            val biometricManager = BiometricManager.from(
                it
            )
            // Both success and hardware-unavailable count as available. Any other status, such as
            // no hardware or nothing enrolled, yields false.
            when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                BiometricManager.BIOMETRIC_SUCCESS,
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    isBiometricAvailable = true
                }
            }
            return isBiometricAvailable
        }
        return false
    }

}
