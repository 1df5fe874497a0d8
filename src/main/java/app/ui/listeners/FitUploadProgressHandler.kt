/*
 * Handles a finished upload for one of five file fields, chosen by the model's index. For that
 * field it sets the progress bar to 100 and stores the model in the matching uploadedFiles slot of
 * the view model. It then shows or hides the field's error label from the returned name. Last, it
 * passes the model's name and URL to setUploadedFile under the field's radio id.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.UploadFileView
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

/** Marks an upload as complete and shows the error label only when no file name came back. */
internal class FitUploadProgressHandler(private val screen: FITApplicationFormScreen) :
    (UploadFileView.FileModel) -> Unit {
    override fun invoke(model: UploadFileView.FileModel) {
        // Indices 1 to 5 map to identity, layout, electrical, consent and corridor. Any other
        // index matches no branch, so the call changes nothing.
        when (model.index) {
            1 -> {
                screen.bindingHolder().binding.uploadFileIdentity.setProgress(100)
                screen.viewModel().uploadedFiles.idFile = model
                // The test name?.isEmpty() != false is true for both a null and an empty name. A
                // null name yields null, which is not false, so the label shows. A name such as
                // plan.pdf yields false, so the label hides.
                screen.bindingHolder().binding.uploadFileIdentityErr.visibility =
                    if (model.name?.isEmpty() != false) View.VISIBLE else View.GONE
                // The name and URL are passed as they are, so a null name or URL reaches
                // setUploadedFile as null.
                screen.setUploadedFile(R.id.rb_identity, Pair(model.name, model.url))
            }
            2 -> {
                screen.bindingHolder().binding.uploadFileLayoutPlan.setProgress(100)
                screen.viewModel().uploadedFiles.layoutFile = model
                screen.bindingHolder().binding.uploadFileLayoutPlanErr.visibility =
                    if (model.name?.isEmpty() != false) View.VISIBLE else View.GONE
                screen.setUploadedFile(R.id.rb_layout, Pair(model.name, model.url))
            }
            3 -> {
                screen.bindingHolder().binding.uploadFilePreliminarySystem.setProgress(100)
                screen.viewModel().uploadedFiles.electricalFile = model
                screen.bindingHolder().binding.uploadFilePreliminarySystemErr.visibility =
                    if (model.name?.isEmpty() != false) View.VISIBLE else View.GONE
                screen.setUploadedFile(R.id.rb_electrical, Pair(model.name, model.url))
            }
            4 -> {
                screen.bindingHolder().binding.uploadFileEleInstallWork.setProgress(100)
                screen.viewModel().uploadedFiles.consentFile = model
                screen.bindingHolder().binding.uploadFileEleInstallWorkErr.visibility =
                    if (model.name?.isEmpty() != false) View.VISIBLE else View.GONE
                screen.setUploadedFile(R.id.rb_consent, Pair(model.name, model.url))
            }
            // Corridor is index 5 here, while ClearUploadErrorAction uses 0 for the corridor
            // field.
            5 -> {
                screen.bindingHolder().binding.uploadFileVideo.setProgress(100)
                screen.viewModel().uploadedFiles.corridorFile = model
                screen.bindingHolder().binding.uploadFileVideoErr.visibility =
                    if (model.name?.isEmpty() != false) View.VISIBLE else View.GONE
                screen.setUploadedFile(R.id.rb_corridor, Pair(model.name, model.url))
            }
        }
    }
}
