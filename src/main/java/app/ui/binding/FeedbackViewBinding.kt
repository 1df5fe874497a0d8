/*
 * Holds the feedback panel's views: title, description, thank-you image, submit control, a
 * divider, the survey container and two linked text blocks.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/**
 * btnSubmit is a TextView and dividerView a plain View.
 */
class FeedbackViewBinding(
    private val rootView: LinearLayout,
    val btnSubmit: TextView,
    val feedbackDescriptionTv: TextView,
    val feedbackThankYouImg: ImageView,
    val feedbackTitleTv: TextView,
    val dividerView: View,
    val surveyContainerLayout: LinearLayout,
    val termsTv: ClpTermsTextView,
    val noticeTv: ClpTermsTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
