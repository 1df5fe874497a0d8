/*
 * Action for the buttons of an attachment dialog. The branch, fixed at construction, chooses the
 * source: 0 opens the camera, 1 opens an image picker, and any other value builds a multi-file
 * document picker. The dialog and view arguments are ignored. Every path goes through launchers
 * and state held on the screen, so the screen must be attached to a context when the action runs.
 */
package app.cytador.callbacks

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import filepicker.NoGifImageCondition as DeviceServices
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import com.belvavex.clp_revamp.modules.eeus.screen.legacyPhotoPickerLauncher
import com.belvavex.clp_revamp.modules.eeus.screen.pickVisualMediaLauncher
import com.belvavex.clp_revamp.modules.eeus.screen.requestCameraPermissionLauncher
import com.belvavex.clp_revamp.modules.eeus.screen.startFileSelectLauncher
import filepicker.FilePicker
import filepicker.MediaType
import kotlin.jvm.internal.Lambda

class EeusPickerActionLambda(
    private val screen: EeusAppScreen,
    private val branch: Int,
) : Lambda<Unit>(2), (Dialog?, View?) -> Unit {
    override fun invoke(
        dialog: Dialog?,
        view: View?,
    ) {
        when (branch) {
            0 -> {
                val hasCameraPermission =
                    ContextCompat.checkSelfPermission(
                        screen.requireContext(),
                        Manifest.permission.CAMERA,
                    ) == PackageManager.PERMISSION_GRANTED
                // If the permission is already granted the camera opens at once; otherwise the
                // screen's permission launcher asks for it, and the screen's handling of that
                // result decides what happens next.
                if (hasCameraPermission) {
                    screen.launchCamera()
                } else {
                    screen.requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            1 -> {
                val context = screen.requireContext()
                if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
                    screen.pickVisualMediaLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                    )
                } else {
                    screen.legacyPhotoPickerLauncher.launch("image/*")
                }
            }
            else -> {
                // These extensions are added to the IMAGE media type on every run of this branch,
                // before the picker is built.
                MediaType.addExtensions(MediaType.IMAGE, "tiff")
                MediaType.addExtension(MediaType.IMAGE, "jpeg")
                // The picker is set up with request code 1000, multiple selection between 1 and 5
                // files, and any MIME type.
                val filePickerBuilder = FilePicker.create(FilePicker.config, screen)
                filePickerBuilder.requestCode = 1000
                filePickerBuilder.allowMultiple = true
                filePickerBuilder.minSelection = 1
                filePickerBuilder.minMessage = "Select at least one setting type file"
                filePickerBuilder.maxSelection = 5
                filePickerBuilder.maxMessage = "Select up to one files"
                filePickerBuilder.addMimeType("*/*")
                filePickerBuilder.conditions = DeviceServices(18, 0.toByte())
                // Picked files go to DocumentUploadCallback, which filters them and starts the
                // upload.
                filePickerBuilder.callBack = DocumentUploadCallback(screen)
                filePickerBuilder.launcher = screen.startFileSelectLauncher
                // The built picker is stored on the screen as its attachment.
                screen.attachment = filePickerBuilder.build()
            }
        }
    }
}
