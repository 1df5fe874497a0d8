package app.account.link

import io.reactivex.functions.Action

// Every action index releases the activity indicator.
class HideIndicatorAction(
    private val target: DiscoverMenuViewModel,
    private val actionIndex: Int,
) : Action {
    /**
     * actionIndex does not change behaviour: every run releases the indicator once.
     */
    override fun run() {
        target.activityIndicator.release()
    }
}
