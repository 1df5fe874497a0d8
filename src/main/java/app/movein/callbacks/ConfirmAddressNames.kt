package app.movein.callbacks

import android.widget.TextView
import app.api.UserInfoService2
import app.navigation.FragmentNavigator
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryNewModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.movein.screens.ConfirmAddressScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import movein.MoveInViewModel
import movein.flow.LinkCipRequestAction
import movein.flow.MoveInPresenter

// The names ConfirmAddressScreen's callbacks use for the screen's store and view models.
/** The move-in store's consumption state and view state are the request in progress. */
val UserInfoService2.consumptionState: UserInfoService2 get() = this
fun UserInfoService2.setInactiveConsumption(inactive: Boolean) {
    moveInRequest.inactiveConsumption = inactive
}
val UserInfoService2.viewState: MoveInRequestModel get() = moveInRequest
val UserInfoService2.miStore: MoveInRequestModel get() = moveInRequest
fun MoveInRequestModel.setFromSummary(fromSummary: Boolean) {
    isFromSummary = fromSummary
}
val ConfirmAddressScreen.miViewModel: UserInfoService2 get() = moveInStore
fun ConfirmAddressScreen.getAddressViewModel(): MoveInPresenter = addressViewModel
/** The presenter's loading state is the move-in view model's loading relay. */
val MoveInPresenter.state: MoveInPresenter get() = this
val MoveInPresenter.loadingRelay get() = moveInViewModel.output.loading

/** The category line without its icon. */
fun TextView.setIconAndTitleByCategory(cat: String?, showIcon: Boolean) = setIconAndTitleByCategory(cat, showCa = showIcon)

/** Goes to [route]; true when it was in the back stack already (the screen is returned to). */
fun FragmentNavigator.navigateTo(route: MainRoute): Boolean {
    val known = hasScreen(route)
    applyCommand(route)
    return known
}

/** The premise check of ConfirmAddressHandler: the request as the upstream's next step. */
class FunctionAdapter(private val action: LinkCipRequestAction, private val kind: Int) : Function<Any, Observable<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Observable<Any> = action.invoke(value) as Observable<Any>
}

/** Hands each value to the wrapped function (26: the error code reader, 27: the premise result handler). */
class ChangePreferredBillDateBinding(private val target: Any, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}

/** The application's history for the confirm page's history consumer. */
fun MoveInViewModel.fetchReferenceStatus(referenceId: String, disposeBag: io.reactivex.disposables.CompositeDisposable, callBack: movein.flow.HistoryModelConsumer) =
    fetchReferenceStatus(referenceId, disposeBag) { response -> (response as? MoveInHistoryResponse)?.data?.let { callBack(it) } }

/** The client link's application (its reference id), which the confirm page shows. */
val UserInfoService2.referenceInfo: MoveInLinkCheckData get() = moveInLinkCheckData

/** The alert's third choice: nothing more to do. */
object AcceptNoAction : () -> Unit {
    override fun invoke() {}
    val INSTANCE: AcceptNoAction get() = this
}

/** The user's move-in state is the request in progress (ClickDispatcher kind 0: upload on the pending page). */
val UserInfoService2.userState: MoveInRequestModel get() = moveInRequest
