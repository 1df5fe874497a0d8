package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

/**
 * The consolidation prompt's survey answer: kind 0 shows the congratulation with the loaded survey,
 * any other kind (the survey failed to load) shows it without one. Closing it closes the prompt.
 */
class AlertButtonListener(
    private val screen: HomeScreen,
    private val promptCode: String,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val survey = if (kind == 0) value as SurveyTemplateData else SurveyTemplateData()
        screen.showCongratulation(promptCode, survey)
    }
}
