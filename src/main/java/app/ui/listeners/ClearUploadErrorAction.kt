/*
 * Builds a no-argument callback for one upload field chosen by index. When run, it blanks that
 * field's file name and URL in the screen's submit request and makes the field's error label
 * visible. It then passes an empty name and URL pair to setUploadedFile under the field's radio
 * id. The screen is reached on every call, so the action reads whatever request and binding the
 * screen holds at that moment.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

/** Clears the removed file from the submit request and shows the field's error label. */
internal class ClearUploadErrorAction(
    private val screen: FITApplicationFormScreen,
    private val fieldIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Index 0 is corridor, 1 identity, 2 layout and 3 electrical. Any other value, such as 4
        // or -1, falls to the consent branch, so every index clears some field.
        when (fieldIndex) {
            0 -> {
                screen.fitSubmitReq.corridorFileName = ""
                screen.fitSubmitReq.corridorFileUrl = ""
                screen.bindingHolder().binding.uploadFileVideoErr.visibility = View.VISIBLE
                // The empty pair given for this radio id matches the name and URL just blanked in
                // the request.
                screen.setUploadedFile(R.id.rb_corridor, Pair("", ""))
            }
            1 -> {
                screen.fitSubmitReq.idFileName = ""
                screen.fitSubmitReq.idFileUrl = ""
                screen.bindingHolder().binding.uploadFileIdentityErr.visibility = View.VISIBLE
                screen.setUploadedFile(R.id.rb_identity, Pair("", ""))
            }
            2 -> {
                screen.fitSubmitReq.layoutFileName = ""
                screen.fitSubmitReq.layoutFileUrl = ""
                screen.bindingHolder().binding.uploadFileLayoutPlanErr.visibility = View.VISIBLE
                screen.setUploadedFile(R.id.rb_layout, Pair("", ""))
            }
            3 -> {
                screen.fitSubmitReq.electricalFileName = ""
                screen.fitSubmitReq.electricalFileUrl = ""
                screen.bindingHolder().binding.uploadFilePreliminarySystemErr.visibility = View.VISIBLE
                screen.setUploadedFile(R.id.rb_electrical, Pair("", ""))
            }
            else -> {
                screen.fitSubmitReq.consentFileName = ""
                screen.fitSubmitReq.consentFileUrl = ""
                screen.bindingHolder().binding.uploadFileEleInstallWorkErr.visibility = View.VISIBLE
                screen.setUploadedFile(R.id.rb_consent, Pair("", ""))
            }
        }
    }
}
