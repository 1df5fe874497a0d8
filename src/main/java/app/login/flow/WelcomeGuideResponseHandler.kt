/*
 * Publishes the guide item to pageContent. A null response, or any missing level on the path to
 * the item, sends empty text to showErrorHandler instead.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideOneContentResponse

class WelcomeGuideResponseHandler(
    val viewState: LoginPageViewModel

) : (WelcomeGuideOneContentResponse?) -> Unit {

    override fun invoke(payload: WelcomeGuideOneContentResponse?) {
        payload?.data?.linkServiceGuideByPath?.item
            ?.let { item ->
                viewState.state.pageContent
                    .accept(item)

            } ?: viewState.state.showErrorHandler.accept("")
    }
}
