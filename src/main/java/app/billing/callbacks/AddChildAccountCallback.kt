/*
 * Reacts to text input on the add-child-account screen by subscribing the panel adapter's source
 * through FileOperator, with an ApiResponseAction whose callback hands each result to the screen's
 * handleMainThread. The input value only decides whether the subscription happens; it is never
 * passed along.
 */
package app.billing.callbacks

import billing.callbacks.ApiResponseAction
import billing.callbacks.ChildAccountCallback
import files.FileOperator
import com.belvavex.clp_revamp.modules.billing.components.AddChildAccountView
import com.belvavex.clp_revamp.modules.billing.screen.AddChildAccountScreen

/**
 * Callback for AddChildAccountScreen.
 * Branch 0 subscribes only when the given account number is not empty;
 * the other branch always subscribes.
 */
class AddChildAccountCallback(
    private val screen: AddChildAccountScreen,
    private val branch: Int
) : ChildAccountCallback {
    override fun onInput(value: String) {
        when (branch) {
            0 -> {
                // For example, an empty string in branch 0 returns without subscribing, while
                // "12345" subscribes.
                if (value.isNotEmpty()) {
                    // The cast throws ClassCastException if the panel view is not an
                    // AddChildAccountView.
                    val view = screen.binding.panelView as AddChildAccountView
                    FileOperator.subscribe(
                        view.adapter.source,
                        ApiResponseAction(0) { screen.handleMainThread(it) })
                }
            }

            else -> {
                val view = screen.binding.panelView as AddChildAccountView
                FileOperator.subscribe(
                    view.adapter.source,
                    ApiResponseAction(0) { screen.handleMainThread(it) })
            }
        }
    }
}
