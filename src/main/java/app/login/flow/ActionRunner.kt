/*
 * Releases the host view model's activity indicator when run as an Rx Action. Every mode value
 * does the same thing.
 */
package app.login.flow

import io.reactivex.functions.Action

class ActionRunner(
    val host: BiometricLoginViewModel,
    val mode: Int
) : Action {
    override fun run() {
        val b = host
        when (mode) {
            0 -> b.activityIndicator.release()
            else -> {
                val c = b.activityIndicator
                c.release()
            }
        }
    }
}
