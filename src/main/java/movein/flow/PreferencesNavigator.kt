package movein.flow

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

/**
 * Holds the router and user info service used to move on from the
 * preferences step, and opens the preferences screen.
 */
internal class PreferencesNavigator(
    val router: MainRouter,
    val userInfoServiceV2: UserInfoService2,
) : ViewModelDispatcher() {

    /**
     * Defaults to an empty observable, so no clicks arrive until a stream is set.
     */
    data class Input(
        var nextBtnClick: Observable<String> = Observable.empty(),
    )

    companion object {
        /** Clears the summary flag, stores the model and opens the preferences screen. */
        fun navigateToPreferences(navigator: PreferencesNavigator, model: MoveInRequestModel, screenName: String) {
            // Cleared before storing, so the stored model is never marked as coming from the
            // summary.
            model.isFromSummary = false
            navigator.userInfoServiceV2.moveInRequestModel = model
            navigator.router.navigateTo(MainRoute.SetYourPreferences(screenName))
        }
    }
}
