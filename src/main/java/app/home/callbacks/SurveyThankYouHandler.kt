/*
 * Ignores the URL it is given and shows the thank-you view with the current thank-you page result
 * read from the screen's output view model.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen

class SurveyThankYouHandler(
    private val view: CongratulationNewView,
    private val screen: ElecBillScreen
): (String) -> Unit {
    override fun invoke(url: String) {
        val result = screen.outputViewModel().output.thankYouPageResult.current.get()
        view.showThankYou(result)
    }

}
