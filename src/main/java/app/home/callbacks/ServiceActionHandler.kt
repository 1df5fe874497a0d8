/*
 * Turns a tapped service item and an action type string into a reaction on MyServicesScreen.
 * Cancel and resend each show a confirmation dialog, and only the confirming choice submits an
 * association request for the item's caNo. ViewDetails navigates straight to the account detail
 * route. The pending and progress types go through the view model with a key from
 * ProgressKeyFactory, and every other type is passed to openServiceItem. Dialog results and
 * requests are tied to the screen's dispose bag, so they end with the screen.
 */
package app.home.callbacks

import app.dialog.AlertAction
import app.dialog.SignAlertFactory
import app.movein.ui.ProgressKeyFactory
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Handles a tapped service action. The type string picks the branch, and any unmatched type goes
 * to the presenter, which reopens the application.
 */
class ServiceActionHandler(
    private val screen: MyServicesScreen
) : (MyServicesCaDataItem, String) -> Unit {

    /**
     * The type is matched exactly, including case. The view model is read once and shared by the
     * branches that need it.
     */
    override fun invoke(item: MyServicesCaDataItem, type: String) {
        val vm = screen.homeViewModel
        when (type) {
            "CancelApplication" -> {
                // The dialog emits the index of the chosen action. The positive action carries 0,
                // while the negative and neutral actions both carry 1, so backing out can never
                // look like a confirmation.
                SignAlertFactory.showAlert(
                    screen.requireActivity(),
                    false,
                    LanguageStrings.get(R.string.p_home_myservice_cancel_application_title),
                    LanguageStrings.get(R.string.p_home_myservice_cancel_application_body),
                    arrayOf(
                        AlertAction.PositiveAction(
                            LanguageStrings.get(R.string.p_home_myservice_cancel_option_cancel),
                            0
                        ),
                        AlertAction.NegativeAction(
                            LanguageStrings.get(R.string.p_home_myservice_cancel_option_back),
                            1
                        ),
                        AlertAction.NeutralAction("", 1)
                    )
                ).subscribe(HomeScreenConsumer({
                    // 0 is the index of the confirming button
                    if (it == 0) {
                        // Sends the cancel association for this item's caNo, with the screen's
                        // dispose bag owning the request's subscription.
                        screen.dataRepository.submitAssociation(
                            "ASSOCIATION_TYPE_CANCEL", item.caNo, disposeBag = screen.disposeBag
                        )
                    }
                }, 28)).let { RxUtils.addToDisposeBag(it, screen.disposeBag) }
            }
            "ViewDetails" -> screen.router.navigateTo(MainRoute.AssociatedAccountDetail(item))
            "PendingActivation" -> {
                // Pending activation and check progress build the same key from the item and the
                // current app settings, so both types lead to the same navigation.
                vm.navigate(ProgressKeyFactory.create(item, screen.getAppSettings()), screen.disposeBag)
            }
            "CheckProgress" -> {
                vm.navigate(ProgressKeyFactory.create(item, screen.getAppSettings()), screen.disposeBag)
            }
            "ResendEmail" -> {
                // Has the same shape as the cancel dialog: index 0 confirms, and index 1 comes
                // from both other actions.
                SignAlertFactory.showAlert(
                    screen.requireActivity(),
                    false,
                    LanguageStrings.get(R.string.p_home_myservice_resend_email_title),
                    LanguageStrings.get(R.string.p_home_myservice_resend_email_body),
                    arrayOf(
                        AlertAction.PositiveAction(
                            LanguageStrings.get(R.string.p_home_myservice_resend_email),
                            0
                        ),
                        AlertAction.NegativeAction(
                            LanguageStrings.get(R.string.p_home_myservice_resend_email_back),
                            1
                        ),
                        AlertAction.NeutralAction("", 1)
                    )
                ).subscribe(HomeScreenConsumer({
                    if (it == 0) {
                        // Sends the resend association for the same caNo, again bound to the
                        // screen's dispose bag.
                        screen.dataRepository.submitAssociation("ASSOCIATION_TYPE_RESEND", item.caNo, disposeBag = screen.disposeBag)
                    }
                }, 29)).let { RxUtils.addToDisposeBag(it, screen.disposeBag) }
            }
            else -> vm.openServiceItem(item, type, screen.disposeBag)
        }
    }
}
