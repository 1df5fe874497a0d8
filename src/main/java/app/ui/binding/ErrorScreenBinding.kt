/*
 * Holds the error screen's views under a ScrollView root: title, code, image, linked content,
 * debug message and three navigation controls.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpLinkTextView

/**
 * errorBackHome is a TextView and errorClose an ImageView; only errorBackPrevious is a Button.
 */
class ErrorScreenBinding(
    private val rootView: ScrollView,
    val errorBackHome: TextView,
    val errorBackPrevious: Button,
    val errorCodeText: TextView,
    val errorClose: ImageView,
    val errorContent: ClpLinkTextView,
    val debugMessage: TextView,
    val errorImage: ImageView,
    val errorTitle: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
