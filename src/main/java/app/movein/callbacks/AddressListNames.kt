package app.movein.callbacks

import app.movein.ui.FloorSearchAdapter
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.movein.models.MoveInAddressFloorResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import movein.MoveInViewModel
import app.rx.applySchedulers as applyIoSchedulers

// The address list callbacks (ScreenSelectionCallback kind 0, ListItemCallback kind 0): an address
// picked loads its floors and units as SelectAddressSuperScreen does.

/** The loading overlay of the move-in view model. */
val MoveInViewModel.loadingState: ProgressOverlay get() = activityIndicator

/** Shows (0) or hides (1) the loading overlay. */
class LoadingConsumer(private val overlay: ProgressOverlay, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (kind == 0) overlay.show() else overlay.hide()
    }
}

/** The floors and units of the picked address (its connection id) for the tariff chosen. */
class TariffRequest(private val connectionId: String, private val tariffType: String, private val viewModel: MoveInViewModel) : (Any?) -> Observable<MoveInAddressFloorResponse> {
    override fun invoke(trigger: Any?): Observable<MoveInAddressFloorResponse> =
        viewModel.clpServiceV2.getFloorUnitList(Bodys.GetFloorAndUnitReq(connectionId, tariffType))
}

/** A request step of the chain (15: the floor and unit request). */
class RxFunctionAdapter(private val request: TariffRequest, private val kind: Int) : Function<Any, Observable<MoveInAddressFloorResponse>> {
    override fun apply(trigger: Any): Observable<MoveInAddressFloorResponse> = request.invoke(trigger)
}

/** The floor list arrived: the view model lists the premises (5). */
class FlowViewModelAction(private val viewModel: MoveInViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        movein.flow.FloorPremiseListHandler(viewModel).invoke(response as MoveInAddressFloorResponse?)
    }
}

/** Hands each value to the wrapped action (11). */
class TariffConsumerAdapter(private val action: (Any?) -> Unit, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) = action(value)
}

/** The end of the floor request: the list was handed on already. */
class TariffResultHandler(private val viewModel: MoveInViewModel) : (Any?) -> Unit {
    override fun invoke(response: Any?) {}
}

/** Subscriptions on io / main and kept in the screen's bag. */
object RxExtensions {
    fun <T : Any> applySchedulers(source: Observable<T>): Observable<T> = source.applyIoSchedulers()
    fun disposedBy(disposable: Disposable, bag: CompositeDisposable) {
        bag.add(disposable)
    }
}

fun FloorSearchAdapter.setSelectedId(id: String) = updateSelectedId(id)

// The request's fields set one by one (the JvmName'd setters of MoveInRequestModel).
fun MoveInRequestModel.setBillUnit(value: String?) { billUnit = value }
fun MoveInRequestModel.setBillFloor(value: String?) { billFloor = value }
fun MoveInRequestModel.setMiFloor(value: String?) { miFloor = value }
fun MoveInRequestModel.setMiUnit(value: String?) { miUnit = value }
fun MoveInRequestModel.setStrErg2(value: String?) { strErg2 = value }
fun MoveInRequestModel.setChiStrErg2(value: String?) { chiStrErg2 = value }
