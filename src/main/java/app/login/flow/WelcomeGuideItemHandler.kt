/*
 * Passes a get-started guide response to WelcomeGuideViewModel's output.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideThreeContentResponse

class WelcomeGuideItemHandler(private val viewModel: WelcomeGuideViewModel): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val it = p1 as WelcomeGuideThreeContentResponse?
        val v = viewModel
        // If the response, data, path or item is null, an empty string goes to showErrorHandler
        // instead of page content.
        it?.data?.getStartedGuideByPath?.item?.let { v.output.pageContent.accept(it) } ?: v.output.showErrorHandler.accept("")
        return Unit
    }
}
