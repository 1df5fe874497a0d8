package accountsearch

import io.reactivex.functions.Action

/** Stops the owner's activity indicator; both variants do the same. */
class RetryAction(val owner: NotificationSettingsViewModel, val variant: Int) : Action {
    override fun run() {
        // Any value of variant, not only 0, stops the activity indicator.
        when (variant) {
            0 -> owner.activityIndicator.stop()
            else -> owner.activityIndicator.stop()
        }
    }
}
