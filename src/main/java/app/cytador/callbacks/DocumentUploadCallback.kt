/*
 * Handles the result of a file pick. On success it drops entries that have no MIME type or are
 * GIFs, hands the rest to the screen for upload, then tracks an upload-complete event that
 * describes the last file kept. On failure it tracks an upload-fail event and, for two move flow
 * types only, writes the error message to the app log through ErrorLogger.
 */
package app.cytador.callbacks

import app.event.MoveInUploadEvent
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import filepicker.FileSelectResult
import filepicker.UploadCallback
import app.cytador.callbacks.ErrorLogger
import java.io.File
import analytics.event.Tracking

class DocumentUploadCallback(
    private val screen: EeusAppScreen,
) : UploadCallback {
    override fun onSuccess(results: MutableList<FileSelectResult>?) {
        // If results is null or every entry is filtered out, the method returns before uploading
        // or tracking; for example, a list holding one GIF becomes empty and nothing happens.
        val validFiles =
            results
                ?.filterTo(ArrayList()) { it.mimeType != null && it.mimeType != "image/gif" }
                .takeIf { !it.isNullOrEmpty() }
                ?: return
        screen.uploadSelectedFiles(validFiles)
        validFiles
            .takeIf { it.isNotEmpty() }
            ?.last()
            ?.let { file ->
                val fileName = file.path?.let(::File)?.name.orEmpty()
                Tracking.track(
                    MoveInUploadEvent(
                        "upload_complete",
                        "ifE7zo",
                        "On document upload succeeded",
                        map =
                            MoveInUploadEvent.buildFileParams(
                                fileName,
                                file.mimeType,
                                file.size.toString(),
                            ),
                    ),
                )
                Unit
            }
    }

    override fun onError(throwable: Throwable?) {
        Tracking.track(
            MoveInUploadEvent("upload_fail", "YWS2cz", "On document upload failed"),
        )
        val flowType = screen.stateHolder.moveInfo.moveFlowType.orEmpty()
        // A null flow type reads as empty here, so it, like any other flow type, only gets the
        // tracking event and no log line.
        if (flowType == "MOVE_FLOW_HOME_MOVE" || flowType == "MOVE_FLOW_MOVE_OUT") {
            ErrorLogger.log("6GVMT9", 24, throwable?.message.orEmpty(), null)
        }
    }
}

// The picked file's path.
private val FileSelectResult.path: String? get() = filePath

// The move details of the signed-in customer (the move-in request).
private val app.api.UserInfoService2.moveInfo get() = moveInRequest

/** Error reports of the upload callback: code, kind and message into the app's log. */
object ErrorLogger {
    /**
     * Writes one line as code, slash, kind, colon and message; for example, log("A", 24, "boom",
     * null) writes "A/24: boom".
     */
    fun log(code: String, kind: Int, message: String, extra: Any?) = app.log.Logger2.log("$code/$kind: $message")
}
