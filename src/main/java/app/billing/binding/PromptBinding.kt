/*
 * Wraps one inflated prompt card. Each child is resolved by id in a property initialiser at
 * construction, so a missing id throws there; inflate only forwards its arguments to the inflater.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** A prompt card of the home prompt list (identity / service / move status) with its confirm and close buttons. */
class PromptBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    val container: View = rootView.requireViewById(R.id.promptContainer)
    val closeIv: ImageView = rootView.requireViewById(R.id.promptCloseIv)
    val scu: ImageView = rootView.requireViewById(R.id.promptScu)
    val title: TextView = rootView.requireViewById(R.id.promptTitle)
    val descCl: View = rootView.requireViewById(R.id.promptDescCl)
    val desc: TextView = rootView.requireViewById(R.id.promptDesc)
    val failedDesc: TextView = rootView.requireViewById(R.id.promptFailedDesc)
    val noRecordTv: TextView = rootView.requireViewById(R.id.promptNoRecordTv)
    val confirmBtn: Button = rootView.requireViewById(R.id.promptConfirmBtn)

    companion object {
        // When attachToParent is true and parent is non-null, the inflater returns parent rather
        // than the card. The lookups then search the parent's whole tree, and the first match of
        // each id wins if several cards share the parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PromptBinding(inflater.inflate(R.layout.item_prompt, parent, attachToParent))
    }
}
