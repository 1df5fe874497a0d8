/*
 * Takes a value from the verify-ID input, applies it to the screen only when it is non-null and
 * non-empty, then pushes an empty string back.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.MoveInVerifyIdScreen

class VerifyIdInputCallback(private val screen:MoveInVerifyIdScreen):(String?)->Unit {
    override fun invoke(inputString: String?) {
        inputString?.takeIf { it.isNotEmpty() }?.let {
            screen.applyIdInput(it)
            screen.requireViewModel().inputs.idInput.accept("")
        }
    }
}
