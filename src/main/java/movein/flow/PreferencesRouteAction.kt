/*
 * Marks the shared move-in request as coming from the summary, writes it back, then opens the
 * preferences screen with the string it was given.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PreferencesRouteAction(val viewModel: MoveInViewModel) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        val model = viewModel.userInfoServiceV2.moveInRequest

        model.isFromSummary = true
        viewModel.userInfoServiceV2.moveInRequest = model
        viewModel.router.navigateTo(MainRoute.SetYourPreferences(p1))

    }
}
