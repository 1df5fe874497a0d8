/*
 * Inflates the profile header layout straight into a caller's ViewGroup, then finds each child
 * view by id under that parent. The parent itself serves as the binding's root.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Children of ProfileDetailHeaderView (view_profile_detail_header): name, points, QR code row. */
class ProfileDetailHeaderBinding(
    private val rootView: ViewGroup,
    val nameView: TextView,
    val titleView: TextView,
    val subtitleView: TextView,
    val clQrCode: ConstraintLayout,
    val qrCodeDivider: View,
    val pointsCl: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ProfileDetailHeaderBinding {
            // With a non-null parent, this inflate overload attaches the layout to parent and
            // returns parent, so the layout keeps no separate root of its own.
            inflater.inflate(R.layout.view_profile_detail_header, parent)
            // Each id is searched across parent's whole subtree, not only the new layout. A
            // missing id fails at its !! with a NullPointerException.
            return ProfileDetailHeaderBinding(
                parent,
                parent.findViewById(R.id.nameView)!!,
                parent.findViewById(R.id.titleView)!!,
                parent.findViewById(R.id.subtitleView)!!,
                parent.findViewById(R.id.clQrCode)!!,
                parent.findViewById(R.id.qrCodeDivider)!!,
                parent.findViewById(R.id.pointsCl)!!
            )
        }
    }
}
