/*
 * Confirm callback for the third-party authentication dialog. It does nothing when no profile is
 * loaded. When neither email nor phone is verified, it routes to the screen that binds a mobile
 * number or email. Otherwise it runs one reactive chain: it drives the activity indicator, calls
 * the action built from the model, updates view-model state on success or error, and ends in
 * UnbindThirdPartyAuthLambda with the model and authType.
 */
package app.profile.callbacks

import android.app.Dialog
import android.view.View
import app.profile.AuthViewModelLambda
import app.profile.callbacks.ActionFunction as ProfileCallbacks
import app.profile.flatMap
import app.profile.RxFunctionAdapter
import app.profile.SwitchConsumer
import app.profile.UnbindThirdPartyAuthLambda
import app.rx.applySchedulers
import app.rx.disposedBy
import app.dorrinor.ActionConsumer
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel
import com.belvavex.clp_revamp.modules.profile.screen.ThirdPartyAuthenticationScreen
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class ThirdPartyAuthDialogHandler(
    private val screen: ThirdPartyAuthenticationScreen,
    private val model: ThirdPartyAuthModel,
    private val authType: Int
) : Function2<Dialog, View, Unit> {

    override fun invoke(dialog: Dialog, view: View) {
        val vm = screen.viewModel
        val bag = screen.disposeBag
        val p = vm.profile ?: return

        // Both comparisons are against false, so only an explicit false on both flags leads to
        // binding; any other combination takes the request branch.
        if (p.emailVerified == false && p.phoneIdVerified == false) {
            vm.router.navigateTo(MainRoute.LoginIdBingMobileOrEmail(profileModel = ProfileModel(), originalFragmentName = "ThirdPartyAuthenticationScreen"))
        } else {
            // activityIndicator gets kind 0 before the request and kind 1 on both the success path
            // and the error path. The empty onError absorbs failures after the doOnError steps, so
            // RxKotlin's default error handler, which would throw, never runs.
            Observable.just(Unit)
                .doOnNext(ActionConsumer(vm.activityIndicator, 0))
                .flatMap(RxFunctionAdapter(ProfileCallbacks(9, model, vm), 25))
                .doOnNext(ActionConsumer(vm.activityIndicator, 1))
                .doOnError(ActionConsumer(vm.activityIndicator, 1))
                .doOnNext(SwitchConsumer(AuthViewModelLambda(vm, 3), 1))
                .doOnError(SwitchConsumer(AuthViewModelLambda(vm, 4), 2))
                .applySchedulers()
                .subscribeBy(onError = {}, onNext = UnbindThirdPartyAuthLambda(vm, model, authType))
                .disposedBy(bag)
        }
    }
}
