/*
 * Updates the registration success screen's survey area from a survey load result. Kind 0 takes
 * survey data and shows the feedback view only when it has questions, and any other kind takes an
 * error and hides it.
 */
package app.profile.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.profile.screen.RegisterSuccessScreen
import kotlin.jvm.internal.Lambda

class RegisterSuccessSurveyLambda(private val screen: RegisterSuccessScreen, private val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
  override fun invoke(arg: Any?) {
    when (kind) {
      0 -> {
        val it = arg as SurveyTemplateData
        // A null or empty question list hides the location label and the feedback view, the same
        // as an error does.
        if (it.questionList.isNullOrEmpty()) {
          screen.binding.apply {
            surveyLocationTv.visibility = View.GONE
            feedbackView.visibility = View.GONE
          }
        } else {
          screen.binding.apply {
            feedbackView.visibility = View.VISIBLE
            surveyLocationTv.visibility = View.VISIBLE
            feedbackView.setupFeedbackView(it)
          }
        }
      }
      else -> {
        val it = arg as Throwable
        screen.binding.apply {
          surveyLocationTv.visibility = View.GONE
          feedbackView.visibility = View.GONE
        }
      }
    }
  }
}
