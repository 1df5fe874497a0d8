package app.consumption

import io.reactivex.functions.Action

/**
 * Hides the activity indicator of the owning view model.
 */
class DisposeAction(private val owner: ConsumptionViewModel, private val mode: Int)
    : Action {

    override fun run() {
        // Every mode hides the indicator, so the mode changes nothing.
        when (mode) {
            0, 1 -> owner.activityIndicator.hide()
            else -> owner.activityIndicator.hide()
        }
    }
}
