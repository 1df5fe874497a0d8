/*
 * Receives the outcome of a file picker upload for the refund screen. A failure is tracked as an
 * upload_fail event and, for the home move and move out flows, is also logged with the error
 * message; other flow types get only the tracking event. A success hands the selected files to the
 * screen and tracks an upload_complete event, with parameters built from the last file's name,
 * MIME type and size.
 */
package app.moveout.refund

import analytics.Analytics
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import filepicker.FileSelectResult
import filepicker.UploadCallback
import java.io.File
import app.event.MoveInUploadEvent
import analytics.event.Tracking

class DocumentUploadCallback(private val screen: RefundNewScreen) : UploadCallback {
    override fun onError(error: Throwable?) {
        Tracking.track(
            MoveInUploadEvent(
                "upload_fail",
                "YWS2cz",
                "On document upload failed",
            )
        )
        when {
            (screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_HOME_MOVE" -> {
                Analytics.logEvent("6GVMT9", error?.message ?: "")
            }
            (screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_OUT" -> {
                Analytics.logEvent("6GVMT9", error?.message ?: "")
            }
        }
    }

    override fun onSuccess(selectResults: MutableList<FileSelectResult>?) {
        // Only files whose MIME type is known and not a GIF pass, because a null mimeType makes
        // the comparison with false fail. An empty result skips both the hand-off and the
        // tracking.
        selectResults?.filter { it.mimeType?.contains("image/gif") == false }
            ?.takeIf { it.isNotEmpty() }?.let {
            screen.onFilesSelected(it)

            it.takeIf {
                it.isNotEmpty()
            }?.also {
                Tracking.track(
                    MoveInUploadEvent(
                        "upload_complete",
                        "ifE7zo",
                        "On document upload succeeded",
                        map = MoveInUploadEvent.buildFileParams(
                            it.last().filePath?.let { it2 ->
                                File(
                                    it2
                                )
                            }?.name ?: "", it.last().mimeType, it.last().size.toString()
                        ),
                    )
                )
            }
        }
    }
}
