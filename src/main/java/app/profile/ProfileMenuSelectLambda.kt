/*
 * Routes a selected profile-menu action to the matching screen or request. Account-dependent
 * actions read the owner's current caList snapshot and branch on its size: more than one account
 * is serialized to JSON with Gson and opens an account picker, exactly one goes straight to that
 * account's screen, and none does nothing. AutoPay first narrows the list, and with a single
 * account runs an auto-pay check instead of navigating, keeping that subscription in the caller's
 * CompositeDisposable. Some actions send a tracking event before navigating.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.screen.SelectAccountType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType

import app.analytics.events.ProfileManagementLandingEvent as TouchPointEvent
import app.dorrinor.ActionConsumer as LoadingConsumer
import com.belvavex.clp_revamp.modules.billing.models.CheckAutoPayAppliedResponse
import app.profile.forms.ProfileAction
import io.reactivex.rxkotlin.addTo

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import analytics.event.Tracking

/**
 * Clearing the disposable cancels an auto-pay check still in flight.
 */
internal class ProfileMenuSelectLambda(
    private val owner: ProfileViewModel,
    private val disposable: CompositeDisposable
) : (ProfileAction?) -> Unit {
    override fun invoke(action: ProfileAction?) {
        // A null action is ignored.
        if (action != null) {
            val router = owner.router
            // Each return only ends invoke early after navigating; branches that fall through,
            // such as AutoPay with no qualifying account, also end with nothing done, and actions
            // not listed hit the else and are ignored.
            when (action) {
                ProfileAction.AutoPay -> {
                    // An unset caList counts as empty, so every account branch below does nothing.
                    val caMapsList = owner.output.caList.value ?: emptyList()
                    // Only accounts whose moveOutDate starts with "99991231" (no move-out, as the
                    // menu row checks) qualify; with none, nothing happens.
                    val selectedCaMapsData = caMapsList.filter { !it.moveOutDate.isNullOrEmpty() && it.moveOutDate!!.startsWith("99991231") }
                    // With two or more qualifying accounts the user picks one; the flag and the
                    // filtered list's JSON are written to autoPayRequest before navigating to the
                    // picker.
                    if (selectedCaMapsData.size > 1) {
                        val selectedCaMapsJson = Gson().toJson(selectedCaMapsData)
                        val userInfoService = owner.userInfoServiceV2
                        userInfoService.autoPayRequest.profileAutoPaySelectAccount = true
                        userInfoService.autoPayRequest.tempCaListJsonString = selectedCaMapsJson!!
                        router.navigateTo(MainRoute.SelectAccount(selectedCaMapsJson, SelectAccountType.AutoPaySelectAccount))
                        return
                    } else if (selectedCaMapsData.isNotEmpty()) {
                        val caMaps = selectedCaMapsData.first()
                        val loading = owner.activityIndicator
                        // LoadingConsumer runs once before the check and again after it on both
                        // success and failure; AutoPayCheckHandler mode 1 receives the error, and
                        // the empty onError keeps it from reaching RxJava's global error handler.
                        Observable.just(caMaps.ca)
                            .doOnNext(LoadingConsumer(loading, 0))
                            .flatMap { AutoPayCheckHandler(owner, 0)(it) as Observable<CheckAutoPayAppliedResponse> }
                            .doOnNext(LoadingConsumer(loading, 1))
                            .doOnError(LoadingConsumer(loading, 1))
                            .doOnError { AutoPayCheckHandler(owner, 1)(it) }
                            .subscribeBy(onError = {}, onNext = AutoPayStatusHandler(owner, caMaps))
                            .addTo(disposable)
                        return
                    }
                }
                // Tracked before navigating, like the Profile and EBilling branches.
                ProfileAction.AppSettings -> {
                    Tracking.track(TouchPointEvent("app_settings_edit", "Rj27gL", "App settings"))
                    router.navigateTo(MainRoute.AppSettings())
                }
                // Reminders use every account in caList, with no move-out filtering.
                ProfileAction.SubscribeReminder -> {
                    val caMapsList = owner.output.caList.value ?: emptyList()
                    // Several accounts open the notification-setting picker with the whole list as
                    // JSON.
                    if (caMapsList.size > 1) {
                        val selectedCaMapsJson = Gson().toJson(caMapsList)
                        router.navigateTo(MainRoute.NotificationSettingSelectAccount(selectedCaMapsJson))
                        return
                    } else if (caMapsList.isNotEmpty()) {
                        val caMaps = caMapsList.first()
                        router.navigateTo(MainRoute.NotificationSetting(caMaps, false))
                        return
                    }
                }
                // The event is sent before the account check, so it is tracked even when no screen
                // opens.
                ProfileAction.EBilling -> {
                    Tracking.track(
                        TouchPointEvent(
                            "subscribe_or_edit_ebill_notification_edit",
                            "W4AzLw",
                            "Subscribe / edit eBill notification"
                        )
                    )
                    val caMapsList = owner.output.caList.value ?: emptyList()
                    when {
                        // Several accounts open the eBilling account picker with the whole list as
                        // JSON.
                        caMapsList.size > 1 -> {
                            val selectedCaMapsJson = Gson().toJson(caMapsList)
                            router.navigateTo(MainRoute.SelectAccount(selectedCaMapsJson, SelectAccountType.EBillingSelectAccount))
                            return
                        }
                        caMapsList.isNotEmpty() -> {
                            val ca = caMapsList.first().ca
                            // An account with a null or empty ca id opens nothing.
                            if (!ca.isNullOrEmpty()) {
                                router.navigateTo(
                                    MainRoute.EBillingEdit(ca, EBillingEntranceType.EBILLING)
                                )
                                return
                            }
                        }
                        else -> {}
                    }
                }
                // Manage accounts and personal details need no account list.
                ProfileAction.ManageAccount -> router.navigateTo(MainRoute.ManageAccounts())
                ProfileAction.Profile -> {
                    Tracking.track(TouchPointEvent("personal_details_edit", "9ESOnA", "Personal details"))
                    router.navigateTo(MainRoute.PersonalInfo())
                }
                else -> Unit
            }
        }
    }
}
