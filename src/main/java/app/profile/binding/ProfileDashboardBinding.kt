/*
 * Inflates view_profile_dashboard into its parent and binds that parent as root, along with the QR
 * code button, eco button and extra label found inside it.
 */
package app.profile.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Children of ProfileDashboardView (view_profile_dashboard): QR code and eco buttons, extra label. */
class ProfileDashboardBinding(
    private val rootView: ViewGroup,
    val qrCodeButton: Button,
    val ecoButton: Button,
    val extraLabel: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ProfileDashboardBinding {
            // This must run before the lookups below, because they search parent, which holds
            // these children only after this call attaches the layout.
            inflater.inflate(R.layout.view_profile_dashboard, parent)
            return ProfileDashboardBinding(
                parent,
                parent.findViewById(R.id.qrCodeButton)!!,
                parent.findViewById(R.id.ecoButton)!!,
                parent.findViewById(R.id.extraLabel)!!
            )
        }
    }
}
