/*
 * On code 200 resets submitCount on userInfoServiceV2 to 0 and navigates to the home route; any
 * other code is ignored.
 */
package app.electricity.bp

import com.belvavex.clp_revamp.modules.electricity.models.SubmitServiceResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SubmitServiceResponseHandler(private val viewModel: AddServiceViewModel) :
    Function1<SubmitServiceResponse, Unit> {
    override fun invoke(response: SubmitServiceResponse) {
        if (response.code == 200) {
            viewModel.userInfoServiceV2.submitCount = 0
            viewModel.router.navigateTo(MainRoute.Home())
        }
    }
}
