/*
 * Holds a five-star rating question: one ImageView per star, the question title and a LinearLayout
 * for linked follow-up questions.
 */
package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBinding

class SmartRatingGroupBinding(
    private val rootView: LinearLayout,
    val firstStar: ImageView,
    val secondStar: ImageView,
    val thirdStar: ImageView,
    val fourthStar: ImageView,
    val fifthStar: ImageView,
    val ratingTitle: TextView,
    val startRatingLinkedQuestionLayout: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
