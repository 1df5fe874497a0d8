/*
 * Holds the EEUS thank-you page's views and a variant number; getters add second names for three
 * of them.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.components.FeedbackView

/** Views of the EEUS thank-you page (layout fragment_eeus_submit_screen). */
class EeusSubmitBinding(
    private val rootView: RelativeLayout,
    val title: TextView,
    val image: ImageView,
    val termsText: ClpTermsTextView,
    val feedbackView: FeedbackView,
    val scrollView: NestedScrollView,
    val actionText: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * bannerImage, scrollview and surveyLocationTv return the same objects as image, scrollView
     * and actionText, so a change through either name reaches one view.
     */
    val bannerImage: ImageView get() = image
    val scrollview: NestedScrollView get() = scrollView
    /** The "to the survey" label, hidden with the survey. */
    val surveyLocationTv: TextView get() = actionText
}
