/*
 * A dialog cancel listener that chooses its action from mode. Mode 0 treats target as a web
 * file-chooser callback and reports the cancel to the photo-picker handler. Any other mode cancels
 * target as a CancelableDialog.
 */
package app.webview

import android.content.DialogInterface
import android.net.Uri
import android.webkit.ValueCallback
import com.belvavex.clp_revamp.webview.BaseWebChromeClientExt
import app.dialog.CancelableDialog

class CancelListener(val target: Any, val mode: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        val target = this.target

        when (mode) {
            0 -> {
                // The cast is unchecked, so a target of the wrong type fails at the cast or inside
                // onPhotoPickerCancel.
                target as ValueCallback<Array<Uri?>>
                BaseWebChromeClientExt.onPhotoPickerCancel(target, dialog)
            }

            else -> (target as CancelableDialog).cancel()
        }
    }
}
