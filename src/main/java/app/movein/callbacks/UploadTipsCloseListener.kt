/*
 * Click listener that pops the upload-tips screen's route; both mode values take the same path, so
 * the mode does not change what a click does.
 */
package app.movein.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.UploadTipsScreen

class UploadTipsCloseListener(
    val screen: UploadTipsScreen,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                UploadTipsScreen.Companion
                screen.router.pop()
            }
            else -> {
                UploadTipsScreen.Companion
                screen.router.pop()
            }
        }
    }
}
