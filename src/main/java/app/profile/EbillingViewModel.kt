/*
 * Decides where the user goes after an e-billing flow, based on which entrance they came from; for
 * one entrance it reloads the account list first. routeByEntranceType branches on the entrance
 * type's ordinal: one value starts loadCaDetails, two others navigate straight away, and every
 * other value goes to Profile. loadCaDetails chains ActionConsumer, getEbillingScreenState,
 * forwardErrorToStatus and a finishing CallbackAction, then hands each result to
 * navigateAfterLoad. The subscription goes into the caller's CompositeDisposable, so the caller
 * decides how long it lives.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import app.navigation.MainRouter
import api.ApiService
import app.api.UserInfoService2
import app.subscriptions.ProgressOverlay as ActivityIndicator
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import app.billing.flow.CallbackAction
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import io.reactivex.Observable
import io.reactivex.Notification
import app.profile.callbacks.ScreenActionLambda
import com.belvavex.clp_revamp.modules.login.models.GetCaListResponse
import io.reactivex.disposables.CompositeDisposable

class EbillingViewModel(
    val router: MainRouter,
    val apiServiceV2:ApiService,
    val activityIndicator: ActivityIndicator,
    val userInfoService:UserInfoService2
):ViewModelDispatcher(){
        /**
         * Both fields are vars that default to Observable.empty(), so a field left unset emits
         * nothing and completes at once.
         */
        data class EbillingInput constructor(
            var clickBackBtn:  Observable<Triple<String,EBillingEntranceType,String>> = Observable.empty(),
            var loadApis: Observable<String> = Observable.empty()
        )

        data class Output constructor(
            val submitEnable:PublishRelay<Boolean>,
            val errors: BehaviorRelay<String>,
            val nextDueDate: BehaviorRelay<String>
        ) {
            // The first bill date CaNumberLookupLambda loads (the success screen's date row reads it as view).
            val firstBillDateRelay: BehaviorRelay<String> = BehaviorRelay.create()
            /**
             * A getter alias: every read returns the same relay instance, so subscribers to view
             * and to firstBillDateRelay receive the same values.
             */
            val view: BehaviorRelay<String> get() = firstBillDateRelay
            val errorRelay: PublishRelay<Throwable> = PublishRelay.create()
        }

        /**
         * errors and nextDueDate are created without a default, so new subscribers get nothing
         * until the first accept.
         */
        val state: Output = Output(PublishRelay.create(), BehaviorRelay.create(), BehaviorRelay.create())


        // dispatches on the entrance type's position in EBillingEntranceType
        fun routeByEntranceType(caNumber: String, type: EBillingEntranceType, disposeBag: CompositeDisposable,bannerCategory:String){
            // Ordinals follow declaration order, so reordering EBillingEntranceType changes the
            // routing. For example, ordinal 0 falls through to the inner else and goes to Profile.
            when(type.ordinal){
                1 ->{
                    loadCaDetails(caNumber,type,disposeBag)
                }
                else ->{
                    when(type.ordinal){
                        2 ->{
                            router.navigateTo(MainRoute.PopToOrtHome(MainRoute.ElecBillView(caNumber,bannerCategory)))
                        }
                        3 ->{
                            router.navigateTo(MainRoute.PopTo(MainRoute.RecPurchaseFormResult(
                                "",
                                caNumber,
                                200,
                                "rec_summary")))
                        }
                        else ->{
                            // Any ordinal other than 1, 2 or 3 ends here.
                            router.navigateTo(MainRoute.Profile())
                        }
                    }
                }
            }

        }

        /**
         * The indicator action runs before the fetch starts. doFinally fires on completion, error
         * or disposal, so the CallbackAction runs however the load ends.
         */
        fun loadCaDetails(caNumber:String, type: EBillingEntranceType,disposeBag: CompositeDisposable){
            Observable.just(Unit)
                .doOnNext(ActionConsumer(activityIndicator, 0))
                .flatMap { this@EbillingViewModel.getEbillingScreenState() }
                .doOnNext { this@EbillingViewModel.forwardErrorToStatus(it) }
                .doFinally(CallbackAction(this@EbillingViewModel, 4))
                .applySchedulers()
                .subscribe { this@EbillingViewModel.navigateAfterLoad(caNumber, type, it) }
                .addTo(disposeBag)
        }

        // The success screen's named form of routeByEntranceType (its last argument is the banner category).
        fun routeByEntranceType(clpNumber: String, entranceType: EBillingEntranceType, showCaNumberNotLinkErrorMessage: String, disposeBag: CompositeDisposable) =
            routeByEntranceType(clpNumber, entranceType, disposeBag, showCaNumberNotLinkErrorMessage)

        /**
         * Results arrive as Notification values, so failures from the fetch reach subscribers as
         * items rather than as terminal errors.
         */
        fun getEbillingScreenState(): Observable<Notification<GetCaListResponse>> =
            ScreenActionLambda(this, 9).invoke(Unit) as Observable<Notification<GetCaListResponse>>

        fun forwardErrorToStatus(notification: Notification<*>) = ForwardErrorToSubjectCopyLambda(this).invoke(notification)

        // After the accounts are reloaded, the notification entrance goes back to that account's settings.
        fun navigateAfterLoad(caNumber: String, type: EBillingEntranceType, notification: Notification<GetCaListResponse>) {
            // Error and completion notifications have a null value, so they return without
            // navigating. A null data or a null caList does the same.
            val caList = notification.value?.data?.caList ?: return
            // The first account whose ca equals caNumber wins when there are duplicates. If
            // nothing matches, no navigation happens.
            val casItem = caList.firstOrNull { it.ca == caNumber } ?: return
            // The flag is true only when there are several accounts: three accounts give true, one
            // gives false.
            router.navigateTo(MainRoute.PopTo(MainRoute.NotificationSetting(casItem, caList.size > 1)))
        }
}
