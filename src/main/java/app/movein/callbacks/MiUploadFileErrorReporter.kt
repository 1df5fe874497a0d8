/*
 * Sends analytics for upload errors on the file-upload screen, but only when the screen's
 * powerType is CantFindAddress or ForcedMoveOut. The event name picks the tag:
 * showFileSizeErrorTip is logged as file_size_error and every other event as file_format_error.
 * Each is sent with the screen's page name and the given message.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import app.analytics.MoveInEventLogger
import kotlin.jvm.internal.Lambda

class MiUploadFileErrorReporter(
    val screen: MiUploadFileScreen,
) : Lambda<Unit>(2), (String, String) -> Unit {

    override fun invoke(event: String, message: String) {
        // Only tracked for these two move-in flows
        val check = screen.powerType == "CantFindAddress" ||
                screen.powerType == "ForcedMoveOut"
        if (!check) return

        when (event) {
            "showFileSizeErrorTip" -> {
                MoveInEventLogger.trackEvent(
                    screen.viewModel.pageName,
                    "file_size_error",
                    message
                )
            }
            else -> {
                MoveInEventLogger.trackEvent(
                    screen.viewModel.pageName,
                    "file_format_error",
                    message
                )
            }
        }
    }
}
