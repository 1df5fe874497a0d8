package app.movein.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.UploadTipsScreen

class UploadTipsCloseListener(
    val screen: UploadTipsScreen,
    val mode: Int,
) : View.OnClickListener {

    /**
     * Both mode branches run the same steps, so every mode value behaves the same.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                UploadTipsScreen.Companion
                kotlin.collections.a_2.p(screen.router)
            }
            else -> {
                UploadTipsScreen.Companion
                kotlin.collections.a_2.p(screen.router)
            }
        }
    }
}
