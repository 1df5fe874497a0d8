/*
 * Releases the discover menu's activity indicator when run, but only if hideFlag was set at
 * construction.
 */
package app.account.link

import io.reactivex.functions.Action

class ConditionalHideAction(
    private val hideFlag: Boolean,
    private val target: DiscoverMenuViewModel,
) : Action {
    override fun run() {
        if (hideFlag) target.activityIndicator.release()
    }
}
