/*
 * Inflates the paperless success layout and wraps its root together with the title text and back
 * button, each found by id once, at creation.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/** PaperlessSuccessScreen's views: the title (buffer) that links to the profile and the back button. */
class PaperlessSuccessBinding(private val rootView: View, val buffer: ClpTermsTextView, val backBtn: Button) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaperlessSuccessBinding {
            val view = inflater.inflate(R.layout.screen_paperless_success, parent, attachToParent)
            // With attachToParent true and a non-null parent, the inflater returns the parent, so
            // both ids are then searched across the parent's tree and rootView is the parent. A
            // missing id throws here rather than later.
            return PaperlessSuccessBinding(view, view.requireViewById(R.id.titleTv), view.requireViewById(R.id.backBtn))
        }
    }
}
