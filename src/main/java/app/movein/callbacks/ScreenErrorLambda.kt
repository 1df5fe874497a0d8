package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.InputEmailAndMobileScreen
import movein.MoveInViewModel as MoveInFlowViewModel
import kotlin.jvm.internal.Lambda

/**
 * Shows a non-empty form error on the screen, then clears the pending error message.
 */
class ScreenErrorLambda(val screen: InputEmailAndMobileScreen) :
    Lambda<Unit>(1), (String?) -> Unit {
    override fun invoke(msg: String?) {
        // Null or empty messages are ignored, so the "" written back after handling never triggers
        // another error.
        if (msg != null && msg.isNotEmpty()) {
            screen.screenErrorHandler(msg)
            (screen.flowViewModelLazy.value as MoveInFlowViewModel).output.errorMessage.accept("")
        }
    }
}
