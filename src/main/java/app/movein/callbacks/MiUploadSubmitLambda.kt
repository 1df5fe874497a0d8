/*
 * Runs when the upload screen's submit action fires: it logs and tracks the submission, saves
 * temporary files, records the upload through the submit view model, and builds the returned
 * MiUpload from the same screen state.
 */
package app.movein.callbacks

import android.view.View
import android.widget.CheckBox
import app.analytics.MoveInEventLogger
import app.event.MoveInUploadEvent
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import movein.flow.MiUpload
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

internal class MiUploadSubmitLambda(private val screen: MiUploadFileScreen) : Lambda<MiUpload>(1), Function1<Unit, MiUpload> {
    override fun invoke(unit: Unit): MiUpload {
        MoveInEventLogger.trackEvent(screen.moveInModel.pageName, "submit")
        screen.saveTempFiles()
        // Selected files go in as one comma-joined string, so two files a and b become "a,b"; the
        // same string is placed in the returned MiUpload.
        screen.submitViewModel.recordUpload(
            screen.selectedFiles.joinToString(separator = ","),
            screen.documentUrl.toString(),
            screen.powerType,
            screen.moveInDate,
            (screen.binding.uploadLaterCheckBox as CheckBox).isChecked
        )
        Tracking.track(
            MoveInUploadEvent(
                "document_submit",
                "ymuft0",
                "Submit",
                params = hashMapOf(
                    "no_of_document_uploaded" to screen.fileList.size.toString(),
                    "upload_document_later_status" to (screen.binding.uploadLaterCheckBox as CheckBox).isChecked.toString()
                )
            )
        )
        // The change-activation flag is true only while that view is VISIBLE; INVISIBLE and GONE
        // both give false.
        return MiUpload(
            screen.lastFragmentName,
            (screen.binding.uploadLaterCheckBox as CheckBox).isChecked,
            screen.selectedFiles.joinToString(separator = ","),
            screen.binding.changeActivationCn.visibility == View.VISIBLE,
            screen.powerType
        )
    }
}
