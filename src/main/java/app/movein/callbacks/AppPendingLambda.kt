/*
 * Handles one-argument callbacks from the pending-application screen, and the constructor's mode
 * picks the action. Modes 0 to 3 take Unit and record a button or section click for analytics.
 * Mode 4 takes a survey template and shows or hides the feedback view. Any other mode takes a
 * Throwable and hides the survey views. The cast in each branch fails at run time if the caller
 * passes the wrong type for the mode.
 */
package app.movein.callbacks

import android.view.View
import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

class AppPendingLambda(private val screen: AppPendingScreen, private val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value as Unit
                // No button event is sent while the screen has no page info.
                screen.pageInfo?.let { pageInfo ->
                    Tracking.track(
                        ButtonEvent(
                            name = "complete_id_picture",
                            eventId = "kwappe",
                            label = "Take a picture of your ID",
                            pageId = pageInfo.pageId,
                            pageName = pageInfo.pageName,
                            pageCategory = pageInfo.pageCategory
                        )
                    )
                }
            }
            1 -> {
                value as Unit
                // Modes 1 to 3 differ only in the event id and section name they pass to the
                // screen's shared logging helper.
                AppPendingScreen.logSectionClick(screen, "E9a6h1", "First bill")
            }
            2 -> {
                value as Unit
                AppPendingScreen.logSectionClick(screen, "E9TRp1", "Activation")
            }
            3 -> {
                value as Unit
                AppPendingScreen.logSectionClick(screen, "EwqUp1", "Deposit amount")
            }
            4 -> {
                val surveyTemplateData: SurveyTemplateData = value as SurveyTemplateData
                val list = surveyTemplateData.questionList
                // A null or empty question list counts as no survey: both survey views are hidden,
                // so a template with zero questions never reaches setupFeedbackView.
                if (list != null && !list.isEmpty()) {
                    screen.binding.feedbackView.visibility = View.VISIBLE
                    screen.binding.surveyLocationTv.visibility = View.VISIBLE
                    screen.binding.feedbackView.setupFeedbackView(surveyTemplateData)
                } else {
                    screen.binding.surveyLocationTv.visibility = View.GONE
                    screen.binding.feedbackView.visibility = View.GONE
                }
            }
            else -> {
                // Any mode outside 0 to 4 counts as a failed survey load: the error itself is not
                // read, and both survey views are hidden.
                value as Throwable
                screen.binding.surveyLocationTv.visibility = View.GONE
                screen.binding.feedbackView.visibility = View.GONE
            }
        }
    }
}
