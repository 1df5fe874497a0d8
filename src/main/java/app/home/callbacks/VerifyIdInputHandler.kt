/*
 * Applies a non-null, non-empty ID string to the verify screen, then clears the text-change input
 * with an empty string.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.MyServiceVerifyIdScreen

class VerifyIdInputHandler(private val screen: MyServiceVerifyIdScreen) : (String?) -> Unit {
    override fun invoke(idStr: String?) {
        if (!idStr.isNullOrEmpty()) {
            screen.applyIdInput(idStr)
            screen.viewModel().inputs.textChanges.accept("")
        }
    }
}
