/*
 * Starts the move date check for the upload screen when a non-empty string arrives. It then clears
 * the submit view model's text input.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys
import java.util.Date

class MiUploadFileDateSubmitAction(private val screen: MiUploadFileScreen) : (String) -> Unit {
    override fun invoke(str: String) {
        if (str.isNotEmpty()) {
            // A move-out time of 0 counts as unset, so the move-in time is checked instead.
            val m = if (screen.moveOutDateMillis == 0L) {
                screen.moveInDateMillis
            } else {
                screen.moveOutDateMillis
            }
            screen.flowViewModel.checkMoveInDate(
                Bodys.CheckMoveInDateReq(
                    DateUtils.dateToString(
                        Date(
                            m
                        ), "yyyy-MM-dd HH:mm:ss"
                    )
                ), screen.disposeBag
            )
            // Cleared only after the check is requested; an empty input skips both steps.
            screen.submitViewModel.inputs.clearText.accept("")
        }
    }
}
