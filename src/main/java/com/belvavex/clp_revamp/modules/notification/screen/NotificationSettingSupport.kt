package com.belvavex.clp_revamp.modules.notification.screen

import accountsearch.BillAlertToggleAction
import accountsearch.BillReadyToggleHandler
import accountsearch.EBillingEditAction
import accountsearch.EReceiptToggleHandler
import accountsearch.EditBillLanguageAction
import accountsearch.EditPostalAddressAction
import accountsearch.EditPrimaryEmailAction
import accountsearch.EmailToggleHandler
import accountsearch.NotificationSettingsViewModel
import accountsearch.PaymentAlertToggleHandler
import accountsearch.PushToggleHandler
import accountsearch.SmsToggleHandler
import accountsearch.UnusualConsumptionToggleHandler
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import app.rx.RxUtils
import app.rx.rootScope
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.notification.models.CustomerInfo
import com.belvavex.clp_revamp.modules.notification.models.CustomerInfoSettings
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import com.belvavex.clp_revamp.modules.notification.models.NotificationSettingData
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetNotificationCustomerInfoReq
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

// NotificationSettingScreen's view model is accountsearch.NotificationSettingsViewModel (what DI builds);
// the screen drives it through the calls below: one per input stream, and `outputs` for the switch states.

/** The Rx and Koin helpers the screen calls. */
object NotificationSettingRx {
    class ScopeRef(val scope: Scope) {
        fun get(clazz: KClass<*>, qualifier: Qualifier?): Any = scope.get(clazz, qualifier)
    }

    class KoinRef(val scope: ScopeRef)

    fun koin(component: Any): KoinRef = KoinRef(ScopeRef(RxUtils.getKoin(component).rootScope))

    fun throttleClicks(clicks: Observable<Unit>): Observable<Unit> = RxUtils.throttleClicks(clicks)

    fun addTo(disposable: Disposable, bag: CompositeDisposable): Disposable = RxUtils.addTo(disposable, bag)

    fun <T : Any> subscribe(source: Observable<T>, consumer: Consumer<in T>): Disposable = source.subscribe(consumer)

    /** A switch's checked state as the user changes it (the current state is not emitted). */
    fun userCheckedChanges(button: CompoundButton): Observable<Boolean> = button.checkedChanges().skipInitialValue()
}

/** The lifecycle events the screen filters its resume on. */
object NotificationScreenEvent {
    val onResume = Lifecycle.Event.ON_RESUME
}

/** The screen's input streams: the account comes with every action. */
class NotificationSettingInput {
    var loadApi: Observable<CasItem> = Observable.empty()
    var clickBackBar: Observable<Unit> = Observable.empty()
    var actionEditPrimaryEmail: Observable<CasItem> = Observable.empty()
    var actionEditPostalAddress: Observable<CasItem> = Observable.empty()
    var actionChangePushNotification: Observable<Pair<CasItem, Boolean>> = Observable.empty()
    var actionChangeEmail: Observable<Pair<CasItem, Boolean>> = Observable.empty()
    var actionChangeSMS: Observable<Pair<CasItem, Boolean>> = Observable.empty()
    var actionEditBillLanguage: Observable<CasItem> = Observable.empty()
    var actionChangeBillReady: Observable<Pair<CasItem, Boolean>> = Observable.empty()
    var actionChangePaymentAlert: Observable<Pair<CasItem, Boolean>> = Observable.empty()
    var actionClickSubscribeEBill: Observable<CasItem> = Observable.empty()
    var actionChangeEReceipt: Observable<Pair<CasItem, Boolean>> = Observable.empty()
    var actionChangeProjectedConsumption: Observable<Pair<CasItem, Boolean>> = Observable.empty()
    var actionChangeUnusualConsumption: Observable<Pair<CasItem, Boolean>> = Observable.empty()
    var actionChangeBillConsumptionAlert: Observable<Pair<CasItem, Boolean>> = Observable.empty()
}

/** The consumption switches' states (projected, unusual, bill consumption). */
class ConsumptionAlertState(val electricityFlag: Boolean?, val usualConsumption: Boolean?, val billConsumption: Boolean?)

/** The contact texts shown: primary email and postal address. */
class NotificationAccountInfo(val primaryEmail: String?, val primaryAddressEn: String?)

/** The view model's states as the screen reads them, from its customerInfo / customerInfoSettings relays. */
class NotificationSettingOutputs(private val viewModel: NotificationSettingsViewModel) {
    private val settings: Observable<CustomerInfoSettings> get() = viewModel.output.customerInfoSettings

    // A section the response leaves out leaves its switch as it is.
    private fun status(section: (CustomerInfoSettings) -> NotificationSettingData?): Observable<Boolean> =
        settings.filter { section(it) != null }.map { section(it)?.active == true }

    val errorMessage: Observable<Throwable> get() = viewModel.output.errors
    val pushStatus get() = status { it.pushNotification }
    val emailStatus get() = status { it.email }
    val smsStatus get() = status { it.sms }
    val billReadyStatus get() = status { it.billAndPaymentAlerts }
    val paymentAlertStatus get() = status { it.autoPayReminder }
    val eReceiptStatus get() = status { it.ereceipt }
    val consumptionAlert: Observable<ConsumptionAlertState>
        get() = settings.map {
            ConsumptionAlertState(it.projectedBill?.active, it.unusualConsumption?.active, it.billConsumption?.active)
        }
    val accountInfo: Observable<NotificationAccountInfo>
        get() = viewModel.output.customerInfo.ofType(CustomerInfo::class.java).map { NotificationAccountInfo(it.email, it.postal) }
}

val NotificationSettingsViewModel.outputs: NotificationSettingOutputs get() = NotificationSettingOutputs(this)

/** Loads the account's customer info and notification settings. */
fun NotificationSettingsViewModel.loadApi(account: CasItem, bag: CompositeDisposable) {
    selectedAccount = account
    accountNumber = account.ca.toString()
    val request = GetNotificationCustomerInfoReq(accountNumber, account.address)
    RxUtils.applySchedulers(apiServiceV2.getNotificationCustomerInfo(request))
        .doOnSubscribe { activityIndicator.onNext(true) }
        .doFinally { activityIndicator.onNext(false) }
        .subscribeBy(onNext = { response ->
            val data = response.data
            if (response.code == 200 && data != null) {
                data.customerInfo?.let { output.customerInfo.accept(it) }
                checkBillReadyNotification(data.settings, bag)
                data.settings?.let { output.customerInfoSettings.accept(it) }
            }
        }, onError = { output.errors.accept(it) })
        .let { bag.add(it) }
}

fun NotificationSettingsViewModel.clickBackBar() {
    router.pop()
}

fun NotificationSettingsViewModel.editPrimaryEmail(account: CasItem) =
    EditPrimaryEmailAction(this).invoke(Triple(account, userInfoService.isMultiAccount(), customerInfo()?.email ?: ""))

fun NotificationSettingsViewModel.editPostalAddress(account: CasItem) = EditPostalAddressAction(this).invoke(account)

fun NotificationSettingsViewModel.editBillLanguage(account: CasItem) =
    EditBillLanguageAction(this).invoke(Triple(account, customerInfo()?.language ?: "", userInfoService.isMultiAccount()))

fun NotificationSettingsViewModel.clickSubscribeEBill(account: CasItem) = EBillingEditAction(this).invoke(account.ca ?: "")

/** The alert about the system's notification setting closed: the switches go back to the stored settings. */
fun NotificationSettingsViewModel.onAlertDismissed() = reemitCustomerSettings()

private fun NotificationSettingsViewModel.customerInfo(): CustomerInfo? = output.customerInfo.value as? CustomerInfo

/**
 * A switch change the user made goes to its handler as (checked, by the user). The outputs set the switches to the
 * stored state too; such a change equals the stored state and is not sent.
 */
private fun NotificationSettingsViewModel.toggle(
    change: Pair<CasItem, Boolean>,
    section: (CustomerInfoSettings) -> NotificationSettingData?,
    handler: (Pair<Boolean, Boolean>) -> Unit
) {
    val stored = output.customerInfoSettings.value?.let(section)?.active == true
    if (change.second == stored) return
    accountNumber = change.first.ca.toString()
    handler(Pair(change.second, true))
}

fun NotificationSettingsViewModel.changePushNotification(change: Pair<CasItem, Boolean>, bag: CompositeDisposable) =
    toggle(change, { it.pushNotification }) {
        // PushToggleHandler only asks the screen to check the system setting before turning push on
        if (it.first) sendUpdateRequest(buildUpdateRequest(NotificationServiceType.PushNotification, true, ""), bag)
        else PushToggleHandler(this, bag).invoke(it)
    }

fun NotificationSettingsViewModel.changeEmail(change: Pair<CasItem, Boolean>, bag: CompositeDisposable) =
    toggle(change, { it.email }, EmailToggleHandler(this, bag))

fun NotificationSettingsViewModel.changeSMS(change: Pair<CasItem, Boolean>, bag: CompositeDisposable) =
    toggle(change, { it.sms }, SmsToggleHandler(this, bag))

fun NotificationSettingsViewModel.changeBillReady(change: Pair<CasItem, Boolean>, bag: CompositeDisposable) =
    toggle(change, { it.billAndPaymentAlerts }, BillReadyToggleHandler(this, bag))

fun NotificationSettingsViewModel.changePaymentAlert(change: Pair<CasItem, Boolean>, bag: CompositeDisposable) =
    toggle(change, { it.autoPayReminder }, PaymentAlertToggleHandler(this, bag))

fun NotificationSettingsViewModel.changeEReceipt(change: Pair<CasItem, Boolean>, bag: CompositeDisposable) =
    toggle(change, { it.ereceipt }, EReceiptToggleHandler(this, bag))

fun NotificationSettingsViewModel.changeUnusualConsumption(change: Pair<CasItem, Boolean>, bag: CompositeDisposable) =
    toggle(change, { it.unusualConsumption }, UnusualConsumptionToggleHandler(this, bag))

fun NotificationSettingsViewModel.changeBillConsumptionAlert(change: Pair<CasItem, Boolean>, bag: CompositeDisposable) =
    toggle(change, { it.billConsumption }) { BillAlertToggleAction(this, bag).invoke(it) }

/** Turning on takes the first percentage offered (the loaded list, else the screen's defaults). */
fun NotificationSettingsViewModel.changeProjectedConsumption(change: Pair<CasItem, Boolean>, bag: CompositeDisposable) =
    toggle(change, { it.projectedBill }) {
        val percent = if (it.first) {
            ((pendingRequests.firstOrNull() ?: NotificationSettingScreen.consumptionAlertPercents.first())
                as com.belvavex.clp_revamp.modules.notification.models.ConsumptionAlertPercentData).percentage ?: ""
        } else ""
        sendUpdateRequest(buildUpdateRequest(NotificationServiceType.ProjectedConsumption, it.first, percent), bag)
    }

/** A text link's clicks, named for the analytics (as UiHelpers.wrapTextView). */
fun app.analytics.UiHelpers.Companion.clicks(prev: android.widget.TextView, name: String, element: android.widget.TextView) =
    wrapTextView(prev, name, element)
