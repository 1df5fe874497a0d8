/*
 * Routes each action from a My Services account row, keyed by its type string, to a confirmation
 * popup, a route or a view-model call on the shared HomeScreen. In the two popup cases, the
 * subscription to the alert's emitted action index is added to the screen's disposeBag. The
 * handler is given 0 for cancelling and 1 for resending.
 */
package app.home.callbacks

import app.dialog.AlertAction
import app.dialog.SignAlertFactory
import app.movein.ui.ProgressKeyFactory
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.rxkotlin.addTo

/**
 * Handles an action tapped on an account in the home page's My Services card: cancelling an
 * association or resending its e-mail asks first (AssociationPopupHandler); progress opens the
 * tracking page; any other action reopens the application through the presenter.
 */
class MyServicesAdapterListener(private val screen: HomeScreen) : (MyServicesCaDataItem, String) -> Unit {
    /**
     * Each branch gets the same tapped item unchanged: the popup handler, the detail route and the
     * view model all act on this one account.
     */
    override fun invoke(item: MyServicesCaDataItem, type: String) {
        // Matching is exact and case-sensitive, so an unknown or misspelled type goes to
        // openServiceItem along with its type. A new action needs its string added above else. In
        // both alerts, index 0 is the positive button and 1 the back button.
        when (type) {
            "CancelApplication" -> SignAlertFactory.create(
                screen.requireActivity(), false,
                LanguageStrings.get(R.string.p_home_myservice_cancel_application_title),
                LanguageStrings.get(R.string.p_home_myservice_cancel_application_body),
                arrayOf(
                    AlertAction.PositiveAction(LanguageStrings.get(R.string.p_home_myservice_cancel_option_cancel), 0),
                    AlertAction.NegativeAction(LanguageStrings.get(R.string.p_home_myservice_cancel_option_back), 1)
                )
            ).subscribe(HomeScreenConsumer(AssociationPopupHandler(screen, item, 0), 12)).addTo(screen.disposeBag)
            "ResendEmail" -> SignAlertFactory.create(
                screen.requireActivity(), false,
                LanguageStrings.get(R.string.p_home_myservice_resend_email_title),
                LanguageStrings.get(R.string.p_home_myservice_resend_email_body),
                arrayOf(
                    AlertAction.PositiveAction(LanguageStrings.get(R.string.p_home_myservice_resend_email), 0),
                    AlertAction.NegativeAction(LanguageStrings.get(R.string.p_home_myservice_resend_email_back), 1)
                )
            ).subscribe(HomeScreenConsumer(AssociationPopupHandler(screen, item, 1), 13)).addTo(screen.disposeBag)
            "ViewDetails" -> screen.router.navigateTo(MainRoute.AssociatedAccountDetail(item))
            "PendingActivation", "CheckProgress" ->
                screen.homeViewModel.navigate(ProgressKeyFactory.create(item, screen.homeState), screen.disposeBag)
            else -> screen.homeViewModel.openServiceItem(item, type, screen.disposeBag)
        }
    }
}
