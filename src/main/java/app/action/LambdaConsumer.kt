package app.action

import app.net.ActionHandler
import app.alravo.ui.AlraVoOutClickMapper
import app.alravo.ui.MoveInSummaryEventAction
import app.alravo.ui.IdentityStatusHandler
import app.alravo.ui.TurnOffDateAction
import app.alravo.ui.DeactivationToggleHandler
import app.moveout.PopRouteAction
import app.moveout.MoveOutConfirmAction
import io.reactivex.Notification
import io.reactivex.functions.Consumer

/**
 * Dispatches one RxJava Consumer to a wrapped function; typeInt named the function's class.
 */
internal class LambdaConsumer(val function: Function<*>, private val typeInt: Int) : Consumer<Any?> {
    override fun accept(v: Any?) {
        // Each typeInt named the function's class; the function is invoked with the value as it
        // comes, whatever class it is.
        @Suppress("UNCHECKED_CAST")
        (function as (Any?) -> Any?)(v)
    }
}
