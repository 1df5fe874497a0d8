/*
 * Takes a numeric code string from the server and shows the matching edge-code dialog on the
 * screen's activity. It then resets the submit view model's `edgeCaseCode` output to an empty
 * string, the one value this callback skips.
 */
package app.movein.callbacks

import app.movein.ui.MoveInHelper
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen

class MiUploadFileCodeCallback(
    private val screen: MiUploadFileScreen
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val serverCode = p1 as String
        if (serverCode.isNotEmpty()) {
            // Text that is not an integer makes `parseInt` throw NumberFormatException before the
            // dialog opens.
            val code = Integer.parseInt(serverCode)
            MoveInHelper.showEdgeCodeDialog(
                code,
                screen.requireActivity(),
                screen.router,
                false
            )
            screen.submitViewModel.outputs.edgeCaseCode.accept("")
        }
    }
}
