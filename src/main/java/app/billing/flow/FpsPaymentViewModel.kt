/*
 * Drives the FPS payment screens. bind turns the screen's click streams into router navigation or
 * emissions on output relays, while fetchFpsCode and fetchFpsUrl call the API service and pass
 * responses to FpsQrCodeHandler and FpsUrlHandler. Both fetches send failures to output.errors.
 * All subscriptions go into the caller's CompositeDisposable, so disposing it ends them, and each
 * bind call adds another set.
 */
package app.billing.flow

import com.jakewharton.rxrelay2.BehaviorRelay
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.models.GetFPSCodeResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.FPSCodeReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.rx.applySchedulers
import io.reactivex.rxkotlin.addTo

class  FpsPaymentViewModel (val userInfoService: UserInfoService2,
                              private val clpServiceV2: ApiService, private val router: MainRouter,
                            private val activityIndicator: ProgressOverlay) : ViewModelDispatcher() {

    /**
     * Fields are var with empty defaults, so a screen can set only the streams it has; a stream
     * left unset completes at once and its subscription in bind never fires.
     */
    data class Input (
        var clickBackBtn: Observable<Unit> = Observable.empty(),
        var clickPayByFPSApp: Observable<Unit> = Observable.empty(),
        var clickDownloadCode: Observable<Unit> = Observable.empty(),
        var clickDownloadFPSQRCode: Observable<BillingSummaryCAModel> = Observable.empty()
    )

    /**
     * Each relay is typed Any, so readers must cast what they receive.
     */
    data class Output (
        val errors: BehaviorRelay<Any>,
        val data: BehaviorRelay<Any>,
        val qrCode: BehaviorRelay<Any>,
        val fpsUrl: BehaviorRelay<Any>,
        val payByApp: BehaviorRelay<Any>,
        val downloadQRCode: BehaviorRelay<Any>
    )
    {
        /** The account's FPS code (the pay bill screen shows the FPS button only with one). */
        val fpsCode get() = qrCode
        // Names the FPS screens read the streams by.
        val notifyShakeFilter get() = payByApp
        /**
         * These getters return the same relay objects, so fpsCode and qrCodeResult both act on
         * qrCode, and notifyShakeFilter and success both act on payByApp.
         */
        val paymentResultCallback get() = data
        val qrCodeResult get() = qrCode
        val errorObservable get() = errors
        /** What a pay-by-FPS-app click emits ("true"). */
        val success get() = payByApp
    }

    /**
     * Created once per view model, one BehaviorRelay per Output field in declaration order; they outlive any
     * single bind call.
     */
    val output = Output(BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create())

    fun bindInputs(input: Input, disposeBag: CompositeDisposable) = bind(input, disposeBag)

    fun bind(input: Input, disposeBag: CompositeDisposable) {
        input.clickBackBtn.subscribe{
            router.pop()
        }.addTo(disposeBag)

        input.clickPayByFPSApp.subscribe{
            // Emits the string "true" on every click; a BehaviorRelay replays its latest value, so
            // a screen that subscribes later still receives it.
            output.payByApp.accept("true")
        }.addTo(disposeBag)

        input.clickDownloadFPSQRCode.subscribe{
            if (it != null) {
                router.navigateTo(MainRoute.BillingFPSWithQRCode(it))
            }
        }.addTo(disposeBag)

        input.clickDownloadCode.subscribe {
        }.addTo(disposeBag)
    }

    // getFPSNumber
    fun fetchFpsCode(ca: String, disposeBag: CompositeDisposable){
        val req = FPSCodeReq(ca)
        // Observable.just(1) is a single trigger item, so the overlay is acquired inside the chain
        // before flatMap sends the request; getServiceAction's lambda ignores the Int.
        Observable.just(1)
                .doOnNext { activityIndicator.acquire() }
                .flatMap(getServiceAction(req))
                .doOnNext(activityIndicator.asConsumer())
                .doOnError(activityIndicator.asConsumer())
                .doOnNext{
                }
                .applySchedulers()
                .subscribeBy(onNext = FpsQrCodeHandler(this), onError = { output.errors.accept(it) })
                .addTo(disposeBag)
    }


    /** The account's FPS payment link for the amount (the pay-by-FPS-app button opens it). */
    fun fetchFpsUrl(ca: String, amount: String, disposeBag: CompositeDisposable) {
        // This request shows no progress overlay; ca and amount go into the request body as given,
        // and responses go to FpsUrlHandler.
        clpServiceV2.getFpsUrl(com.belvavex.clp_revamp.modules.services.api.Bodys.FPSUrlReq(ca, amount))
                .applySchedulers()
                .subscribeBy(onNext = FpsUrlHandler(this), onError = { output.errors.accept(it) })
                .addTo(disposeBag)
    }

    /**
     * Wraps the request in a function of the trigger Int so it fits flatMap; each call of the
     * returned lambda calls getFpsCode again with the same req.
     */
    private fun getServiceAction(req: FPSCodeReq): (Int) -> Observable<GetFPSCodeResponse> {
        return {
            clpServiceV2.getFpsCode(req)
        }
    }

}
