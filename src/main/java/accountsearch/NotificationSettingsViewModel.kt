/*
 * Builds notification-setting update requests for one account, sends them, and publishes the
 * results through relays that observers read. buildUpdateRequest turns a service type and an
 * on/off flag into a request for accountNumber. sendUpdateRequest runs that request with the
 * progress overlay shown, then fires checkNotificationEnable. It then pushes the returned settings
 * into output.customerInfoSettings, or re-emits the last value, and routes failures to
 * output.errors. checkBillReadyNotification feeds that same path, and the two counting helpers
 * report how many of push, email and SMS are active. Callers own the CompositeDisposable that
 * holds each subscription.
 */
package accountsearch

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.rx.observeOnMain as observedOnUI
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.notification.models.CustomerInfoSettings
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceStatus
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdateNotificationStatusReq
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.plusAssign

class NotificationSettingsViewModel(
    val router: MainRouter,
    val userInfoService: UserInfoService2,
    val apiServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {
    /**
     * Read by buildUpdateRequest as the account for every request, so it must be set before any
     * update is built.
     */
    var accountNumber: String = ""

    var selectedAccount: CasItem? = null
    val pendingRequests: ArrayList<Any> = arrayListOf()

    /**
     * The first three relays are BehaviorRelays, so a new subscriber gets the latest value at
     * once; the other six are PublishRelays and deliver only events that arrive after subscribing.
     * Argument order must match the Output constructor.
     */
    val output = Output(
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create()
    )

    fun buildUpdateRequest(serviceType: NotificationServiceType, turnOn: Boolean, percentage: String): UpdateNotificationStatusReq {
        val status = if (turnOn) NotificationServiceStatus.TurnOn.status else NotificationServiceStatus.TurnOff.status
        // Every branch sends accountNumber and the chosen status, but percentage is used only for
        // ProjectedConsumption, so callers may pass any string for other types.
        return when (serviceType) {
            // contact channels carry their type and status in the last two fields
            NotificationServiceType.PushNotification, NotificationServiceType.Email, NotificationServiceType.SMS -> {
                UpdateNotificationStatusReq(accountNumber, null, null, null, serviceType.type, status)
            }
            NotificationServiceType.BillIsReady,
            NotificationServiceType.PaymentAlert,
            NotificationServiceType.EReceipt,
            NotificationServiceType.UnusualConsumption,
            NotificationServiceType.BillConsumptionAlert -> {
                // The named arguments leave every other field at its constructor default.
                UpdateNotificationStatusReq(ca = accountNumber, service = serviceType.type, serviceStatus = status)
            }
            NotificationServiceType.ProjectedConsumption -> {
                UpdateNotificationStatusReq(ca = accountNumber, service = serviceType.type, serviceStatus = status, percentage = percentage)
            }
        }
    }

    // turns "bill is ready" off when push is not active but bill and payment alerts are
    fun checkBillReadyNotification(customerSettings: CustomerInfoSettings?, disposable: CompositeDisposable) {
        // A null settings object sends nothing.
        if (customerSettings != null) {
            val pushNotification = customerSettings.pushNotification
            // A missing push setting sends nothing, but a present one with active false or null,
            // together with billAndPaymentAlerts.active true, sends a BillIsReady turn-off
            // request.
            if (
                pushNotification != null &&
                pushNotification.active != true &&
                customerSettings.billAndPaymentAlerts?.active == true
            ) {
                sendUpdateRequest(buildUpdateRequest(NotificationServiceType.BillIsReady, false, ""), disposable)
            }
        }
    }

    fun reemitCustomerSettings() {
        // This pushes the current value again so observers redraw from it. Nothing is pushed when
        // nothing has been emitted yet.
        val customerSettings = output.customerInfoSettings.value ?: return
        output.customerInfoSettings.accept(customerSettings)
    }

    fun sendUpdateRequest(request: UpdateNotificationStatusReq, disposable: CompositeDisposable) {
        // Starting from just(Unit) lets the overlay switch on at subscription, before the API
        // call. doFinally switches it off on completion, error or disposal.
        // checkNotificationEnable fires once per response, before the switch to the main thread.
        val updateRequest = Observable.just(Unit)
            .doOnNext { activityIndicator.onNext(true) }
            .flatMap { apiServiceV2.updateNotificationStatus(request) }
            .doOnNext { output.checkNotificationEnable.accept(Unit) }
            .doFinally { activityIndicator.onNext(false) }
        // If the response carries settings, they replace the current value. Otherwise the existing
        // value is pushed again, so the screen redraws from the last known settings.
        updateRequest.observedOnUI().subscribeBy(
            onNext = { response ->
                response.data?.settings?.let { output.customerInfoSettings.accept(it) } ?: reemitCustomerSettings()
            },
            onError = { output.errors.accept(it) }
        ).let { disposable += it }
    }

    fun hasAnyNotificationActive(customerSettings: CustomerInfoSettings?): Boolean {
        // Null settings give false; otherwise counting starts at zero, and a channel counts only
        // when its active flag is exactly true, so a null flag counts as off.
        var result = if (customerSettings != null) 0 else return false
        result += if (customerSettings.pushNotification != null && customerSettings.pushNotification!!.active == true) 1 else 0
        result += if (customerSettings.email != null && customerSettings.email!!.active == true) 1 else 0
        if (customerSettings.sms != null && customerSettings.sms!!.active == true) result += 1
        // For example, with only email active the count is 1, which gives true.
        return result >= 1
    }

    fun hasMultipleNotificationsActive(customerSettings: CustomerInfoSettings?): Boolean {
        // This uses the same counting as hasAnyNotificationActive, but the threshold is two.
        var result = if (customerSettings != null) 0 else return false
        result += if (customerSettings.pushNotification != null && customerSettings.pushNotification!!.active == true) 1 else 0
        result += if (customerSettings.email != null && customerSettings.email!!.active == true) 1 else 0
        if (customerSettings.sms != null && customerSettings.sms!!.active == true) result += 1
        // For example, push and SMS active gives 2, which is true, while push alone gives 1, which
        // is false.
        return result >= 2
    }

    companion object

    /**
     * Each stream defaults to Observable.empty(), so any action left unassigned emits nothing.
     * They are vars so the view can bind its own streams.
     */
    data class Input(
        var loadApi: Observable<CasItem> = Observable.empty(),
        var clickBackBar: Observable<Unit> = Observable.empty(),
        var actionEditPrimaryEmail: Observable<Triple<CasItem, Boolean, String>> = Observable.empty(),
        var actionEditPostalAddress: Observable<CasItem> = Observable.empty(),
        var actionChangePushNotification: Observable<Pair<Boolean, Boolean>> = Observable.empty(),
        var actionChangeEmail: Observable<Pair<Boolean, Boolean>> = Observable.empty(),
        var actionChangeSMS: Observable<Pair<Boolean, Boolean>> = Observable.empty(),
        var actionEditBillLanguage: Observable<Triple<CasItem, String, Boolean>> = Observable.empty(),
        var actionChangeBillReady: Observable<Pair<Boolean, Boolean>> = Observable.empty(),
        var actionChangePaymentAlert: Observable<Pair<Boolean, Boolean>> = Observable.empty(),
        var actionClickSubscribeEBill: Observable<String> = Observable.empty(),
        var actionChangeEReceipt: Observable<Pair<Boolean, Boolean>> = Observable.empty(),
        var actionChangeUnusualConsumption: Observable<Pair<Boolean, Boolean>> = Observable.empty(),
        var actionChangeProjectedConsumption: Observable<Pair<Boolean, Boolean>> = Observable.empty(),
        var actionChangeBillConsumptionAlert: Observable<Pair<Boolean, Boolean>> = Observable.empty()
    )

    /**
     * customerInfoSettings is both published to observers and read back by reemitCustomerSettings,
     * so it holds the latest settings the model knows of.
     */
    data class Output(
        val customerInfo: BehaviorRelay<Any>,
        val customerInfoSettings: BehaviorRelay<CustomerInfoSettings>,
        val selectAccountType: BehaviorRelay<Boolean>,
        val errors: PublishRelay<Throwable>,
        val errorCode: PublishRelay<String>,
        val showEnableNotificationDialog: PublishRelay<Unit>,
        val showEnableEmailDialog: PublishRelay<Unit>,
        val showSelectPercentDialog: PublishRelay<Unit>,
        val checkNotificationEnable: PublishRelay<Unit>
    )

}
