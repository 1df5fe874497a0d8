/*
 * Receives activity results for the move-in upload screen, and the constructor's mode tells what
 * the result holds. Mode 0 forwards an ActivityResult's intent to the screen's result handler
 * under request code 1000. Modes 1 and 2 pass a picked Uri to handleSelectedUri, and mode 3 uses a
 * boolean to decide whether to pass the stored camera image Uri. Any other mode launches the
 * camera when permission is granted and otherwise shows a camera alert.
 */
package app.movein.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dialog.AlertAction
import app.dialog.ImageAlertFactory
import app.movein.callbacks.MiUploadFileCallback as MiUploadFileLambda
import app.movein.list.ScreenEventDispatcher
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import io.reactivex.rxkotlin.addTo

class MiUploadResultCallback<T>(private val screen: MiUploadFileScreen, private val mode: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (mode) {
            0 -> {
                val activityResult: ActivityResult = result as ActivityResult
                screen.resultHandler?.let {
                    activityResult.resultCode
                    // Nothing is forwarded when the screen has no result handler.
                    it.handleResult(1000, activityResult.data)
                }
            }
            1 -> {
                // A null Uri is ignored, and mode 2 behaves the same way.
                val uri: Uri? = result as Uri?
                uri?.let(screen::handleSelectedUri)
            }
            2 -> {
                val uri: Uri? = result as Uri?
                uri?.let(screen::handleSelectedUri)
            }
            3 -> {
                val granted: Boolean = result as Boolean
                if (granted) {
                    // Only a true result passes the camera Uri, and only if the screen still holds
                    // one.
                    screen.cameraImageUri?.let(screen::handleSelectedUri)
                }
            }
            else -> {
                // On denial, an alert with a positive and a negative action is shown, and the
                // choice reaches MiUploadFileCallback in mode 4 through a ScreenEventDispatcher in
                // mode 20.
                val granted: Boolean = result as Boolean
                if (granted) {
                    screen.launchCamera()
                } else {
                    // Permission denied: ask the user how to continue
                    val disposable = ImageAlertFactory.showAlert(
                        screen.requireActivity(),
                        "Camera",
                        AlertAction.PositiveAction(LanguageStrings.get(2131758551), 0),
                        AlertAction.NegativeAction(LanguageStrings.get(2131758550), 1)
                    ).subscribe(ScreenEventDispatcher(MiUploadFileLambda(screen, 4), 20))
                    // The subscription joins the screen's dispose bag, so it is disposed along
                    // with the screen's other subscriptions.
                    disposable.addTo(screen.disposeBag)
                }
            }
        }
    }
}
