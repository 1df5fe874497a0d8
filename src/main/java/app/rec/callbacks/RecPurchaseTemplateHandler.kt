/*
 * Handles survey-template results for the REC purchase result screen, and mode picks the branch: 0
 * shows or hides the feedback view for a loaded template, 1 hides it after an error, and any other
 * mode returns the app type name. The first two branches return Unit and the last returns a
 * String.
 */
package app.rec.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormResultScreen

/**
 * mode: 0=handleTemplateSuccess, 1=handleTemplateError, 2=returnAppTypeName(default)
 */
class RecPurchaseTemplateHandler(
    private val screen: RecPurchaseFormResultScreen,
    private val mode: Int
) : (Any?) -> Any?  {

    override fun invoke(arg: Any?): Any? {
        val it = arg
        when (mode) {
            0 -> { // handle items: data = it; if questionList isNotEmpty -> show feedbackView; else hide both
                val data = it as SurveyTemplateData
                // A null or empty question list counts as no survey, so both views are hidden.
                if (!data.questionList.isNullOrEmpty()) {
                    screen.binding.feedbackView.visibility = View.VISIBLE
                    // The survey location label stays hidden when lastPosition equals the numeric
                    // FiT thank-page failure code, even though the feedback view is shown.
                    screen.binding.surveyLocationTv.visibility = if (screen.lastPosition != ErrorCode.FitThankPageFailed.code.toInt()) View.VISIBLE else View.GONE
                    screen.binding.feedbackView.setupFeedbackView(data)
                } else {
                    screen.binding.surveyLocationTv.visibility = View.GONE
                    screen.binding.feedbackView.visibility = View.GONE
                }
                return Unit
            }
            1 -> { // errors: set both GONE
                screen.binding.surveyLocationTv.visibility = View.GONE
                screen.binding.feedbackView.visibility = View.GONE
                return Unit
            }
            else -> { // items: return appTypeName based on lastFragmentName and isEn
                val isEn = (screen.languageManager as LocaleManager).getSavedLanguage().equals("en", ignoreCase = true)
                // For example, lastFragmentName "fit_summary" with saved language "EN" yields "FiT
                // Application_EN"; any other fragment name gives the REC purchase name.
                return if (screen.lastFragmentName == "fit_summary") {
                    if (isEn) "FiT Application_EN" else "FiT Application_ZH"
                } else {
                    if (isEn) "REC Purchase Application_EN" else "REC Purchase Application_ZH"
                }
            }
        }
    }
}
