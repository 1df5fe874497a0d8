/*
 * Shows the congratulation screen after a survey request. The constructor's clickType says whether
 * the result is survey data (0) or an error (anything else).
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

class SurveyResultHandler(
    private val screen: HomeScreen,
    private val pageSource: String,
    private val clickType: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (clickType) {
            0 -> {
                val surveyData = result as SurveyTemplateData
                (surveyData.questionList?.takeIf { it.isNotEmpty() })?.let {
                    screen.showCongratulation(pageSource, surveyData)
                } ?: screen.showCongratulation(pageSource, null)
            }
            else -> {
                // With any clickType other than 0, the result must be a Throwable or this cast
                // throws.
                val error = result as Throwable
                screen.showCongratulation(pageSource, null)
            }
        }
    }
}
