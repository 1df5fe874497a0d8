/*
 * Holds the children of the auto account transfer view, already found. The root layout is private,
 * so callers reach it only through getRoot, while the message, button, instruction and link views
 * are public.
 */
package app.profile.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpLinkTextView

/** Views of view_account_transfer_auto: message, sign-in button, the two links and the instruction. */
class ViewAccountTransferAutoBinding(
    private val rootView: LinearLayout,
    val autoAccountTransferVelvivelMessage: TextView,
    val autoAccountTransferSignInBtn: Button,
    val autoMoreDetailsBtn: ClpLinkTextView,
    val autoAccountTransferInstruction: TextView,
    val findMoreBtn: ClpLinkTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
