/*
 * Gathers the congratulation dialog's fifteen views, root included, for its view class to read by
 * field. switchToggle and spinnerThird are typed ClpTermsTextView, like the other content texts,
 * so callers set text on them rather than treat them as switches or spinners.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.components.FeedbackView

/**
 * The congratulation / survey dialog (CongratulationNewView): the content panel with its linked
 * texts, and the survey panel with the feedback view.
 */
class CongratulationNewBinding(
    val rootView: NestedScrollView,
    val bottomAddContentTv: ClpTermsTextView,
    val bottomContentTv: ClpTermsTextView,
    val bottomIv: ImageView,
    val btnClose: ImageView,
    val containerLL: LinearLayout,
    val velvivelLL: LinearLayout,
    val helpView: FeedbackView,
    val middleContentTv: ClpTermsTextView,
    val submitButton: Button,
    val switchToggle: ClpTermsTextView,
    val spaceV: View,
    val surveyContainerLayout: RelativeLayout,
    val spinnerThird: ClpTermsTextView,
    val topContentTv: ClpTermsTextView
) : ViewBinding {
    /**
     * Returns the NestedScrollView given as rootView.
     */
    override fun getRoot(): View = rootView
}
