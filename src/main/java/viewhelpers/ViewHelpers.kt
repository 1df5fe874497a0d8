package viewhelpers

import android.view.View
import android.widget.TextView
import com.belvavex.clp_revamp.modules.common.setNewStyle
import rx.view.ViewClickObservable

/** View helpers of the account detail page (the first arguments name the view for the record only). */
object ViewHelpers {
    /** The view's clicks. */
    @JvmStatic
    fun clicks(view: View, name: String, target: View): ViewClickObservable = ViewClickObservable(target)

    /** Gives the text the style and the colour. */
    @JvmStatic
    fun styleText(view: TextView, name: String, color: Int, target: TextView, style: Int) {
        target.setNewStyle(style, color)
    }
}
