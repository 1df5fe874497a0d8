/*
 * Binds the splash advert layout, either by inflating it first or by wrapping a view that already
 * exists. Its close button is reachable under two names.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R

/** The splash advert: the advert picture and its close button. */
class SplashAdBinding(
    private val rootView: ConstraintLayout,
    val adImage: ImageView,
    val closeButton: ImageView
) : ViewBinding {
    /**
     * Returns the same view as closeButton, for callers that use the other name.
     */
    val btnClose: ImageView get() = closeButton

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SplashAdBinding {
            // Inflates without attaching, so the view returned is the layout's own
            // ConstraintLayout, which bind needs.
            val view = inflater.inflate(R.layout.screen_splash_ad, parent, false)
            // A null parent skips the add without error, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): SplashAdBinding = SplashAdBinding(
            view as ConstraintLayout,
            ViewBindings.findChildViewById<ImageView>(view, R.id.adImage)!!,
            ViewBindings.findChildViewById<ImageView>(view, R.id.closeButton)!!
        )
    }
}
