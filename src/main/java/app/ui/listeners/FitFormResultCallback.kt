/*
 * Routes an activity result to one of five upload widgets on the FIT form, picked by kind. The
 * chosen widget's obtainResult receives a request code, the result code and the returned intent.
 */
package app.ui.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.binding.UploadFormBinding
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

/** FITApplicationFormScreen upload result callbacks in one: 0..4 = request codes 1001..1005 **/
class FitFormResultCallback(val screen: FITApplicationFormScreen, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Kind k from 0 to 3 maps to request code 1001 + k; for example, kind 2 sends 1003 to
        // thirdUpload.
        when (kind) {
            // The uploads binding is looked up on each result rather than stored, so it always
            // comes from the screen's current form binding.
            0 -> (screen.formBinding().uploads as UploadFormBinding).firstUpload.obtainResult(
                1001,
                result.resultCode,
                result.data
            )

            1 -> (screen.formBinding().uploads as UploadFormBinding).secondUpload.obtainResult(
                1002,
                result.resultCode,
                result.data
            )

            2 -> (screen.formBinding().uploads as UploadFormBinding).thirdUpload.obtainResult(
                1003,
                result.resultCode,
                result.data
            )

            // Kind 3 is the last explicit case; kind 4, and any other value, falls through to
            // fifthUpload with 1005.
            3 -> (screen.formBinding().uploads as UploadFormBinding).fourthUpload.obtainResult(
                1004,
                result.resultCode,
                result.data
            )

            else -> (screen.formBinding().uploads as UploadFormBinding).fifthUpload.obtainResult(
                1005,
                result.resultCode,
                result.data
            )
        }
    }
}
