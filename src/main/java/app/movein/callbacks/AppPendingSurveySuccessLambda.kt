/*
 * Runs after a survey submit succeeds: it hides the survey location label and passes the view
 * model's current thank-you result to the feedback view, and the message argument is not read.
 */
package app.movein.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import kotlin.jvm.internal.Lambda

class AppPendingSurveySuccessLambda(private val screen: AppPendingScreen) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(message: String?) {
        screen.binding.surveyLocationTv.visibility = View.GONE
        // The non-null cast throws if the thank-you result is still null or of another type when
        // this runs.
        screen.binding.feedbackView.handleSuccessResult(screen.viewModel.output.thankYouPageResult.value as SurveySubmitThankYouPageResponse)
    }
}
