/*
 * Holds the postal-address form's state and submits address updates. Each field's latest value
 * lives in a BehaviorRelay inside Output. The sibling consumer classes fill these relays, and
 * FormValidator reads them to set updateBtnEnable. Input groups the screen's event streams. A
 * submit goes through updatePostalAddress, which shows a progress overlay around the service call
 * and pops the route when the response code is 200.
 */
package accountsearch

import api.ApiService
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.rx.disposedBy
import app.subscriptions.ProgressOverlay

/**
 * The router is public so that the consumer and handler classes can navigate through it.
 */
class UpdatePostalAddressViewModel(val router: MainRouter,
                                   private val clpServiceV2: ApiService,
                                   private val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Every relay is created without an initial value, so each one reads as null until its first
     * accept, and FormValidator counts that as a missing field.
     */
    val output = Output(

            selectEffectiveDate = BehaviorRelay.create(),
            recipientName = BehaviorRelay.create(),
            selectRegion = BehaviorRelay.create(),
            selectDistrict = BehaviorRelay.create(),
            selectStreet = BehaviorRelay.create(),
            selectHouse = BehaviorRelay.create(),
            selectEstateVillage = BehaviorRelay.create(),
            selectPhase = BehaviorRelay.create(),
            selectBuildingName = BehaviorRelay.create(),
            selectFloorLevel = BehaviorRelay.create(),
            selectRoomUnit = BehaviorRelay.create(),

            updateBtnEnable = BehaviorRelay.create()
    )

    /**
     * A stream left at its default emits nothing and completes at once, so an input that is never
     * assigned produces no events.
     */
    data class Input(
            var clickBackBtn: Observable<Unit> = Observable.empty(),

            var inputRecipientName: Observable<String> = Observable.empty(),
            var inputDistrict: Observable<String> = Observable.empty(),
            var inputStreet: Observable<String> = Observable.empty(),
            var inputHouse: Observable<String> = Observable.empty(),
            var inputEstateVillage: Observable<String> = Observable.empty(),
            var inputPhase: Observable<String> = Observable.empty(),
            var inputBuildingName: Observable<String> = Observable.empty(),
            var inputFloorLevel: Observable<String> = Observable.empty(),
            var inputRoomUnit: Observable<String> = Observable.empty(),

            val actionClickUpdateBtn: Observable<Bodys.UpdatePostalAddressReq> = Observable.empty()

    )

    /**
     * Each relay replays its latest value to new subscribers, so a view that binds late still
     * receives the current form state.
     */
    data class Output(
            val selectEffectiveDate: BehaviorRelay<String>,
            val recipientName: BehaviorRelay<String>,
            val selectRegion: BehaviorRelay<String>,
            val selectDistrict: BehaviorRelay<String>,
            val selectStreet: BehaviorRelay<String>,
            val selectHouse: BehaviorRelay<String>,
            val selectEstateVillage: BehaviorRelay<String>,
            val selectPhase: BehaviorRelay<String>,
            val selectBuildingName: BehaviorRelay<String>,
            val selectFloorLevel: BehaviorRelay<String>,
            val selectRoomUnit: BehaviorRelay<String>,

            val updateBtnEnable: BehaviorRelay<Boolean>
    )


    /**
     * Errors are swallowed by the empty onError once the overlay is hidden, so a failure leaves
     * the form open and shows nothing. The subscription is added to disposeBag, and clearing that
     * bag stops the wait for the response.
     */
    fun updatePostalAddress(updatePostalAddressReq: Bodys.UpdatePostalAddressReq, disposeBag: CompositeDisposable)
    {
        // The loading indicator stays up until the request emits or fails
        Observable.just(Unit)
            .doOnNext { activityIndicator.show() }
            .flatMap { clpServiceV2.updatePostalAddress(updatePostalAddressReq) }
            .doOnNext { activityIndicator.hide() }
            .doOnError { activityIndicator.hide() }
            .subscribeBy(onError = { }, onNext = {
                if (it.code == 200) {
                    // Only an exact code of 200 leaves the screen. For example, 201 or 500 keeps
                    // the user on the form.
                    router.navigate(MainRoute.Pop())
                }
            })
            .disposedBy(disposeBag)
    }
}
