/*
 * Converts BiometricPrompt outcomes into a Pair of a success flag and a code, then passes it to a
 * screen callback. Success gives (true, 0), a failed attempt gives (false, 0) and an error gives
 * (false, errorCode).
 */
package app.dialog

import androidx.biometric.BiometricPrompt
import app.movein.callbacks.ScreenActionLambda
import com.belvavex.clp_revamp.R

internal class BiometricCallback constructor(
    private val authenticator: BiometricAuthenticator,
    private val callback: ScreenActionLambda
) :
    BiometricPrompt.AuthenticationCallback() {


    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Authentication fail
        val receivedCallback: ScreenActionLambda? = callback
        var finalResponse: Pair<Boolean, Int>
        // For the no-biometrics error, the system message is compared case-insensitively against a
        // string-array resource, and a match is reported as ERROR_LOCKOUT instead.
        if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
            val localizedErrorMessage = errString.toString()

            val unwantedErrorMessage = run {
                // The outer array holds one element, the resource array, which is null when the
                // activity is unset, so no remapping happens in that case.
                arrayOf(
                    authenticator.activity?.resources?.getStringArray(
                        R.array.arr_unwanted_success_error_message
                    )
                )
            }

            unwantedErrorMessage.forEach {
                if (it?.any { singleErrorMessage ->
                        localizedErrorMessage.equals(
                            singleErrorMessage,
                            true
                        )
                    } == true) {
                    finalResponse = Pair(false, BiometricPrompt.ERROR_LOCKOUT)
                    receivedCallback?.invoke(finalResponse)
                    // Returns early so the generic error result below is not sent as well.
                    return
                }
            }

        }

        finalResponse = Pair(false, errorCode)
        receivedCallback?.invoke(finalResponse)
    }

    override fun onAuthenticationFailed() {
        // Authentication failed
        callback.invoke(Pair(false, 0))
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // Authentication succeeded
        callback.invoke(Pair(true, 0))
    }

}
