/*
 * Stops ProfileSetupViewModel's loading indicator; both mockCase branches do the same release.
 */
package app.login.flow

import io.reactivex.functions.Action

class LoadingHideAction(private val owner: ProfileSetupViewModel, private val mockCase: Int) : Action {
    override fun run() {
        when (mockCase) {
            0 -> {owner.activityIndicator.release()}
            else -> {owner.activityIndicator.release()}
        }
    }

}
