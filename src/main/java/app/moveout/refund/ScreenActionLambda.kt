/*
 * Bundles several refund screen actions into one two-argument function object, with arg, fixed at
 * construction, choosing the action. The actions dismiss the bank spinner, remove an uploaded
 * document, log a message, open the camera, pick an image, or configure a file picker. Which
 * argument is read depends on the action: p1 is an index for removal and p2 a message for logging.
 */
package app.moveout.refund

import analytics.Analytics
import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import filepicker.FilePicker
import filepicker.MediaType
import kotlin.jvm.internal.Lambda
import filepicker.NoGifImageCondition as MediaFactoryDefaults

class ScreenActionLambda(private val screen: RefundNewScreen, private val arg: Int) :
    Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (arg) {
            0 -> {
                screen.binding.refundForm.bankAccountForm.bankSpinner.dismiss()
            }
            1 -> {
                val i = p1 as Int
                screen.binding.refundForm.footer.confirmButton.isEnabled = true
                with(screen.userInfoServiceV2) {
                    // The four document lists are parallel by index, and each removal has its own
                    // size check, so a shorter list is left alone instead of throwing. With i = 2,
                    // three names and two sizes, the name is removed but the sizes list is kept as
                    // it is.
                    if (uploadDocuments.size > i) uploadDocuments.removeAt(i)
                    if (documentMimeTypes.size > i) documentMimeTypes.removeAt(i)
                    if (documentSizes.size > i) documentSizes.removeAt(i)
                    if (documentNames.size > i) documentNames.removeAt(i)
                }
                // The adapter is told about the removal before the list is refreshed and the form
                // and upload state are recomputed from the shortened lists.
                screen.documentAdapter?.notifyItemRemoved(i)
                screen.refreshDocumentList()
                screen.validateForm()
                screen.updateUploadState()
            }
            2 -> {
                val message = p2 as String

                when {
                    (screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_HOME_MOVE" -> {
                        Analytics.logEvent("6GVMT9", message)
                    }
                    (screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_OUT" -> {
                        Analytics.logEvent("6GVMT9", message)
                    }
                }
            }
            // Opens the camera directly only if the permission is already granted; otherwise the
            // screen's permission launcher asks for it.
            3 -> if (ContextCompat.checkSelfPermission(
                    screen.requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                screen.openCamera()
            } else {
                screen.requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            // Uses the system photo picker, limited to images, when the device offers it, and
            // falls back to the legacy launcher with an image MIME filter otherwise.
            4 -> if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(screen.requireContext())) {
                screen.pickVisualMediaLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                screen.legacyPhotoPickerLauncher.launch("image/*")
            }

            else -> {
                MediaType.buildAllowedMediaTypes(MediaType.IMAGE, arrayOf("tiff"))
                MediaType.buildAllowedMediaType(MediaType.IMAGE, "jpeg")
                // The picker accepts between one and five files of any MIME type, sends results to
                // DocumentUploadCallback and reuses the screen's own launcher; the built instance
                // is stored on the screen.
                val builder = FilePicker.from(screen)
                builder.requestCode = 1000
                builder.allowMultiSelect = true
                builder.minCount = 1
                builder.minCountMessage = "Select at least one setting type file"
                builder.maxCount = 5
                builder.maxCountMessage = "Select up to one files"
                builder.setMediaStoreType("*/*")
                builder.mediaFactoryConditions = MediaFactoryDefaults(6, 0.toByte())
                builder.callback = DocumentUploadCallback(screen)
                builder.startFileSelectLauncher = screen.startFileSelectLauncher
                screen.filePicker = builder.build()
            }
        }
    }
}
