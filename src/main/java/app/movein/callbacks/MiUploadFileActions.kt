/*
 * One function object serves several upload-screen actions, chosen by the mode given at
 * construction. Mode 0 opens the camera or asks for camera permission, 1 opens an image picker, 2
 * configures the screen's multi-file document picker, and any other mode removes one uploaded
 * file. Only the removal mode reads the two invoke arguments, as the position and file name. Every
 * branch returns Unit, and all state lives on the screen, whose lists uploadedFiles, fileUris and
 * fileTypes are addressed by the same index.
 */
package app.movein.callbacks

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Button
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import filepicker.NoGifImageCondition as MediaFactoryDefaults
import app.files.FilePicker
import app.files.MediaType
import kotlin.jvm.internal.Lambda

class MiUploadFileActions(
    val screen: MiUploadFileScreen,
    val mode: Int,
) : Lambda<Any>(2), (Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?): Any {
        val screen = this.screen

        fun isPhotoPickerAvailable(): Boolean {
            return ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(screen.requireContext())
        }

        // The system photo picker is used with an image-only filter; where it is not available,
        // the legacy launcher is given the MIME pattern for any image.
        fun launchPhotoPicker() {
            if (isPhotoPickerAvailable()) {
                screen.pickVisualMediaLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                screen.legacyPhotoPickerLauncher.launch("image/*")
            }
        }

        return when (mode) {
            0 -> {
                // The camera opens directly only when permission is already granted; otherwise the
                // permission request is launched and the camera is not opened in this call.
                val apply = ContextCompat.checkSelfPermission(
                    screen.requireContext(),
                    Manifest.permission.CAMERA
                )
                if (apply == PackageManager.PERMISSION_GRANTED) {
                    screen.launchCamera()
                } else {
                    screen.requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
                Unit
            }
            1 -> {
                launchPhotoPicker()
                Unit
            }
            2 -> {
                // Build the file picker used for document uploads
                MediaType.registerExtensions(MediaType.IMAGE, "tiff")
                MediaType.registerExtensions(MediaType.IMAGE, "jpeg")
                // The builder gets request code 1000 and multi-select with an allowed count of
                // five. Chosen files go to DocumentUploadCallback, and clicks go through the
                // screen's file-select launcher; the result replaces screen.filePicker.
                screen.filePicker = FilePicker.builder(screen)
                    .setCode(1000)
                    .setMultiSelect(true)
                    .setMaxCount(0)
                    .setReachMaxCountTips("Select at least one setting type file")
                    .setAllowMaxCount(5)
                    .setAllowMaxCountTips("Select up to five files")
                    .setMaxSize(Long.MAX_VALUE)
                    .setMaxSizeTips("The file size cannot exceed 10M")
                    .setMimeType("*/*")
                    .setMediaFactory(MediaFactoryDefaults(2, 0.toByte()))
                    .setFileCallBack(DocumentUploadCallback(screen))
                    .setFilesClickListener(screen.startFileSelectLauncher)
                    .build()

                Unit
            }
            else -> {
                // In this mode, first must be a Number and second a String, or the casts throw.
                val currentPosition = (first as Number).toInt()
                val str = second as String

                (screen.binding.submitButton as Button).isEnabled = true

                // Remove the file from the tracking lists
                screen.uploadedFiles.removeAt(currentPosition)

                // A failure removing from fileUris or fileTypes is printed and swallowed, so the
                // adapter update below still runs.
                try {
                    screen.fileUris.removeAt(currentPosition)
                    screen.fileTypes.removeAt(currentPosition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Remove from fileNames if present
                if (screen.fileNames.contains(str)) {
                    screen.fileNames.remove(str)
                }

                // The adapter is told about the removal at the same position before its data is
                // replaced with the shortened list.
                screen.uploadDocListAdapter.notifyItemRemoved(currentPosition)

                if (screen.uploadedFiles.isEmpty()) {
                    MiUploadFileScreen.Companion
                }

                // Submit state is recalculated after the lists shrink, so it can override the
                // enabled state set above.
                screen.updateSubmitState()
                screen.uploadDocListAdapter.setData(screen.uploadedFiles)
                Unit
            }
        }
    }
}
