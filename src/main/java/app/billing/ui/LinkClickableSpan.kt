/*
 * A clickable text span that sends a tap either to an external view intent or to an internal
 * handler, depending on the target in its JSON content, and draws the link in blue without an
 * underline.
 */
package app.billing.ui

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.splash.models.ClpJsonModel

class LinkClickableSpan(
    private val jsonModel: ClpJsonModel,
    private val onExternalLink: (Intent) -> Unit,
    private val onInternalLink: (String) -> Unit,
    private val owner: HomeAlertAdapter.AlertViewHolder,
) :
    ClickableSpan() {
    override fun onClick(view: View) {
        // Only the target "_blank" builds an ACTION_VIEW intent from href; any other target, null
        // included, passes href to onInternalLink.
        if (jsonModel.jsonContentDataModel.target == "_blank") {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(jsonModel.jsonContentDataModel.href))
            onExternalLink.invoke(intent)
        } else {
            val managedLink = jsonModel.jsonContentDataModel.href
            onInternalLink.invoke(managedLink)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link color and underline, and the two lines after it
        // override both, taking the blue from the owner row's context.
        super.updateDrawState(ds)
        // stop underline output
        ds.color = owner.binding.root.context.getColor(R.color.link_blue)
        ds.isUnderlineText = false
    }
}
