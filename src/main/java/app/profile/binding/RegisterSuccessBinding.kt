/*
 * Holds the success screen's five views, passed in already found, with one more name for the
 * survey link text.
 */
package app.profile.binding

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.FeedbackView

/** Views of screen_register_success: the home button, the survey, its scroll view and the survey link text. */
class RegisterSuccessBinding(
    val rootView: RelativeLayout,
    val actionButton: Button,
    val feedbackView: FeedbackView,
    val scrollview: NestedScrollView,
    val surveyLocationTv: TextView
) : ViewBinding {
    /**
     * This secondary constructor takes an extra Int after the five views and forwards the views
     * unchanged to the primary one.
     */
    constructor(root: RelativeLayout, button: Button, feedback: FeedbackView, scroll: NestedScrollView, text: TextView, variant: Int) :
        this(root, button, feedback, scroll, text)

    val linkText: TextView get() = surveyLocationTv

    override fun getRoot(): View = rootView
}
