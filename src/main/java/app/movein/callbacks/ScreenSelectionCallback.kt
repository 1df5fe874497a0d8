/*
 * Three-argument callback shared by four screens; the mode picks which screen the base screen is
 * cast to and how the arguments are read. Mode 0 records a premise choice on the address-selection
 * screen and fetches its tariff. Mode 1 picks a deposit account on the refund screen, mode 2 sends
 * a consumption-alert update from the notification settings dialog, and any other mode picks the
 * address on the move-out screen. Each branch writes the choice into the screen or its request
 * models and, where a page event exists, logs it.
 */
package app.movein.callbacks

import app.movein.callbacks.TariffConsumerAdapter as ConsumerAdapter
import analytics.event.ButtonEvent
import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoOutScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingScreen
import analytics.AnalyticsEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import analytics.event.Tracking

class ScreenSelectionCallback(
    private val screen: BaseScreen,
    private val mode: Int
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                val index = p1 as Int
                val premiseId = p2 as String
                val isChecked = p3 as Boolean
                val screen = screen as SelectAddressSuperScreen
                // Checking stores the premise id and index, then uses that index into addressList
                // for the English address and connection id. Unchecking only resets selectedIndex
                // to -1.
                if (isChecked) {
                    screen.selectedPremiseId = premiseId
                    screen.selectedIndex = index
                    screen.searchAddressListAdapter.setSelectedId(screen.selectedPremiseId)
                    screen.engPremisesAddress = screen.addressList[screen.selectedIndex].engPremisesAddress.toString()
                    screen.binding.addressLayout.footerView.isEnabled = true
                    screen.binding.addressLayout.toggleView.isEnabled = true

                    screen.updateAddressFields()

                    screen.binding.addressLayout.statusView.inputField.isEnabled = true
                    screen.binding.addressLayout.statusView.captionView.isEnabled = true
                    screen.connectionId = screen.addressList[screen.selectedIndex].connectionId.toString()

                    // The values are copied to locals so the Rx chain below captures them as of
                    // this click, not later screen state.
                    val flowViewModel = screen.flowViewModel
                    val connectionId = screen.connectionId
                    val tariffType = screen.tariffType
                    val disposeBag = screen.disposeBag
                    val loadingState = flowViewModel.loadingState
                    // loading is switched on before the tariff request and off after it
                    val tariffObservable = Observable.just("")
                        .doOnNext(LoadingConsumer(loadingState, 0))
                        .flatMap(RxFunctionAdapter(TariffRequest(connectionId, tariffType, flowViewModel), 15))
                        .doOnNext(LoadingConsumer(loadingState, 1))
                        .doOnNext(ConsumerAdapter(FlowViewModelAction(flowViewModel, 5), 11))
                        .doOnError(LoadingConsumer(loadingState, 1))
                    // The chain starts from one dummy item, so the tariff request runs once per
                    // click. The subscription joins the screen's disposeBag, and errors end in an
                    // empty onError handler.
                    RxExtensions.disposedBy(
                        RxExtensions.applySchedulers(tariffObservable)
                            .subscribeBy(onNext = TariffResultHandler(flowViewModel), onError = {}),
                        disposeBag
                    )
                    SelectAddressSuperScreen.refreshUi(screen)
                } else {
                    screen.selectedIndex = -1
                }
                return
            }

            1 -> {
                val index = p1 as Int
                val casItem = p2 as CasItem
                val from = p3 as String
                val screen = screen as RefundNewScreen
                // The location adapter and transfer model are updated only when the call does not
                // come from "default". The refund item, address, selected ca and deposit account
                // refresh happen either way.
                if (from != "default") {
                    screen.alraVoOutLocationAdapter.select(index, casItem.ca.toString())
                    screen.transferModel.setTransferDepositSelectAddressId(casItem.ca.toString())
                    screen.transferModel.setTransferDepositCurrSelectedAddressIndex(index)
                }
                screen.userInfoServiceV2.refundCasItem = casItem
                screen.selectedAddress = casItem.address
                screen.selectedCa = casItem.ca.toString()
                screen.refreshDepositAccount()
                // The button event carries the selected address and the page's id, name and
                // category.
                screen.pageEvent?.let {
                    Tracking.track(
                        ButtonEvent(
                            "deposit_account_select",
                            "2Ja6k3",
                            screen.selectedAddress,
                            it.pageId,
                            it.pageName,
                            it.pageCategory
                        )
                    )
                }
                return
            }

            2 -> {
                val dialog = p1 as Dialog
                val view = p2 as View
                val which = p3 as Int
                val screen = screen as NotificationSettingScreen
                val viewModel = screen.viewModel
                val pendingRequests = screen.viewModel.pendingRequests
                // An empty pending list is first filled with the screen's
                // consumptionAlertPercents. The dialog's chosen position, which, then indexes that
                // list, so which 2 reads the third entry's percentage.
                if (pendingRequests.isEmpty()) {
                    pendingRequests.addAll(NotificationSettingScreen.consumptionAlertPercents)
                }
                val consumptionPercent = pendingRequests[which].percentage
                // The request switches the projected-consumption alert on, with the chosen
                // percentage passed as a string.
                viewModel.sendUpdateRequest(
                    viewModel.buildUpdateRequest(
                        NotificationServiceType.ProjectedConsumption,
                        true, consumptionPercent.toString()
                    ), screen.disposeBag
                )
                return
            }

            else -> {
                val index = p1 as Int
                val casItem = p2 as CasItem
                val from = p3 as String
                val engAddress = casItem.engAddress

                val screen = screen as AlraVoOutScreen
                // The English address and ca are stored for every tap; the index and stored cas
                // item change only when a different row is tapped.
                screen.selectedEngAddress = engAddress
                screen.selectedCa = casItem.ca.toString()

                if (index != screen.selectedIndex) {
                    screen.selectedIndex = index
                    screen.userInfoServiceV2.casItem = casItem
                }

                // The same-address error tip is shown or hidden after every tap, according to
                // isSameAddress.
                if (screen.isSameAddress()) {
                    screen.binding.caSelectSameErrorTip.visibility = View.VISIBLE
                } else {
                    screen.binding.caSelectSameErrorTip.visibility = View.GONE
                }

                // The move-out request and adapter highlight are updated only when there is more
                // than one address and the source is not "default".
                if (screen.addressList.size > 1 && from != "default") {
                    screen.moveOutRequest.alraVoCurrSelectedAddressIndex = screen.selectedIndex
                    screen.moveOutRequest.alraVoCurrSelectedCa = casItem.ca.toString()
                    screen.locationAdapter.select(screen.selectedIndex, casItem.ca.toString())
                }
                screen.binding.confirmButton.isEnabled = true
                // The address-select event is logged only when the screen has a page event.
                screen.pageEvent?.let {
                    Tracking.track(
                        AnalyticsEvent(
                            "move_out_address_select",
                            "Yi7McW",
                            screen.selectedEngAddress,
                            it.pageId,
                            it.pageName,
                        )
                    )
                }
            }
        }
    }
}

/** The pending consumption alerts hold ConsumptionAlertPercentData entries (as the notification screen reads them). */
private val Any.percentage: String?
    get() = (this as com.belvavex.clp_revamp.modules.notification.models.ConsumptionAlertPercentData).percentage
