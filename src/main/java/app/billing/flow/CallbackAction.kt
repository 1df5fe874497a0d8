/*
 * Works as one RxJava Action for many view models: the index fixed at construction picks, on each
 * run, the concrete type that the shared ViewModelDispatcher is cast to, so the same class can
 * serve as the completion callback for any of them.
 */
package app.billing.flow

import app.action.BillBreakdownViewModel
import app.velvivel.rx.SsoPresenter
import app.cytador.EEUSApplicationViewModel
import app.login.flow.ExpressLoginController
import app.login.flow.LabelsLoader
import app.login.flow.SetupProfileViewModel
import app.profile.EbillingViewModel
import app.profile.LoginOtpCoordinator
import app.profile.ResetPasswordViewModel
import app.profile.ThirdPartyAuthViewModel
import app.profile.TncViewModel
import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.common.viewmodels.BannerViewModel

// Releases the activity indicator of the view model selected by index.
internal class CallbackAction(
    private val target: ViewModelDispatcher,
    private val index: Int
) : io.reactivex.functions.Action {

    override fun run() {
        // The index must match the target's real type; on a mismatch the cast throws
        // ClassCastException instead of skipping.
        when (index) {
            0 -> (target as TermsAgreementViewModel).activityIndicator.release()
            1 -> (target as PrintBillModel).activityIndicator.release()
            2 -> (target as TncViewModel).activityIndicator.release()
            3 -> (target as ResetPasswordViewModel).activityIndicator.release()
            4 -> (target as EbillingViewModel).activityIndicator.release()
            5 -> (target as LoginOtpCoordinator).activityIndicator.release()
            6 -> (target as ThirdPartyAuthViewModel).activityIndicator.release()
            7 -> (target as SsoPresenter).activityIndicator.release()
            // This is the only branch that calls stopActivityIndicator instead of release.
            8 -> (target as BannerViewModel).activityIndicator.stopActivityIndicator()
            9 -> (target as EEUSApplicationViewModel).activityIndicator.release()
            10 -> (target as BillBreakdownViewModel).activityIndicator.release()
            11 -> (target as ExpressLoginController).activityIndicator.release()
            // Index 12 is the last explicit case; any other value, negative or above 12, falls to
            // LabelsLoader in the else branch.
            12 -> (target as SetupProfileViewModel).activityIndicator.release()
            else -> (target as LabelsLoader).activityIndicator.release()
        }
    }
}
