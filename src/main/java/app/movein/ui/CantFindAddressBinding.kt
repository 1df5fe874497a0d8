/*
 * Holds the can't-find-address page's views exactly as the caller passes them. Nothing is inflated
 * or looked up here, so the caller's argument order must match the constructor's parameter order.
 */
package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput

/** The views of screen_cant_find_address, in the order CantFindAddressScreen passes them. */
class CantFindAddressBinding(
    val surface: LinearLayout,
    val projectNoView: ClpProjectNoTextView,
    val floorInput: EditText,
    val header: ImageTextBinding2,
    val needHelpView: ClpNeedHelpTextView,
    val nextBtn: Button,
    val roomInput: EditText,
    val streetInput: CLPTextInput
) : ViewBinding {
    /**
     * The ViewBinding root is surface, the page's LinearLayout.
     */
    override fun getRoot(): View = surface
}
