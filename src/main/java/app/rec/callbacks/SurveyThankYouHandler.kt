/*
 * Ignores its argument and reads the thank-you result from feedBackViewModel output instead. It
 * hides the survey location label and passes that result to the feedback view, and a null value
 * makes the cast throw.
 */
package app.rec.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormResultScreen

/**
 * 隱藏 surveyLocationTv，並以感謝頁結果更新 feedbackView
 */
class SurveyThankYouHandler(
    private val screen: RecPurchaseFormResultScreen
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        screen.binding.surveyLocationTv.visibility = View.GONE
        screen.binding.feedbackView.handleSuccessResult(
            screen.feedBackViewModel.output.thankYouPageResult.value as SurveySubmitThankYouPageResponse
        )
    }
}
