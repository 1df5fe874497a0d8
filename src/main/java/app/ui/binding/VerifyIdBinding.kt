/*
 * Holds the verify-ID card's views: the action and delete buttons, a tips area, the title, a
 * description and a contact line. rootView is returned as the root.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The home verify-ID card (view_verify_id_body). */
class VerifyIdBinding(
    val rootView: ConstraintLayout,
    val actionBtn: Button,
    val idTips: ConstraintLayout,
    val deleteBtn: ImageView,
    val title: TextView,
    val desc: TextView,
    val emailAndPhoneTv: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
