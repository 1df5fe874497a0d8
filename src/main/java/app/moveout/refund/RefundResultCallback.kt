/*
 * One generic ActivityResultCallback whose type index says how to read the result. The result may
 * be an ActivityResult passed to the screen's result handler, or a picked Uri handed to
 * handleSelectedFile. It may also be a Boolean that either releases the stored camera image or
 * opens the camera.
 */
package app.moveout.refund

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dialog.AlertAction
import app.dialog.ImageAlertFactory
import io.reactivex.rxkotlin.addTo
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import app.moveout.refund.CallbackConsumer as ConsumerAdapter
import app.moveout.refund.RefundScreenCallbacks as RefundAlertHandler

class RefundResultCallback<T>(val screen: RefundNewScreen, val type: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (type) {
            0 -> {
                val activityResult = result as ActivityResult
                screen.activityResultHandler?.let {
                    activityResult.resultCode
                    // The data goes on with the fixed request code 1000. Nothing happens when no
                    // handler is set.
                    it.handleResult(1000, activityResult.data)
                }
            }
            1 -> {
                (result as Uri?)?.let(screen::handleSelectedFile)
            }
            2 -> {
                val uri = result as Uri?
                uri?.let(screen::handleSelectedFile)
            }
            3 -> {
                val hasPermission=result as Boolean
                if(hasPermission){
                    // Only when the result is true is the stored cameraImageUri passed on, and
                    // only when that Uri is not null.
                    screen.cameraImageUri?.let(screen::handleSelectedFile)
                }
            }
            else -> {
                // True opens the camera. False shows an alert whose chosen action reaches
                // RefundAlertHandler(screen, 6) through ConsumerAdapter type 27, and that
                // subscription is kept in disposeBag.
                if (result as Boolean) {
                    screen.openCamera();
                } else {
                    //权限拒绝了
                    ImageAlertFactory.create(
                        screen.requireActivity(), "Camera",
                        AlertAction.PositiveAction(LanguageStrings.getString(2131758551), 0),
                        AlertAction.NegativeAction(LanguageStrings.getString(2131758550), 0))
                        .subscribe(ConsumerAdapter(RefundAlertHandler(screen, 6), 27) )
                        .addTo(screen.disposeBag);
                }
            }
        }
    }

}
