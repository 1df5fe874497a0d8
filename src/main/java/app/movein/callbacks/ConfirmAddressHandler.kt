/*
 * Handles confirm-address events, and mode picks both the branch and the expected argument type.
 * Mode 0 takes a move-in history record and fills in the hint text and the attachment file names.
 * When vstElle is set, mode 0 also starts a LinkCipRequestAction request whose subscription is
 * tied to the screen's disposeBag. Any other mode takes a number, marks consumption inactive in
 * the move-in store and passes the value to the outage view model, with the first argument true
 * only for mode 1.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryNewModel
import com.belvavex.clp_revamp.modules.movein.screens.ConfirmAddressScreen
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Locale
import app.dorrinor.ActionConsumer
import app.rx.RxUtils
import movein.flow.LinkCipRequestAction
import movein.MoveInViewModel as MoveInFlowViewModel
import movein.flow.notificationErrorCode as NotificationErrorHandler

class ConfirmAddressHandler(
    private val screen: ConfirmAddressScreen,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                // Throws if o is null or is not a MoveInHistoryNewModel.
                val model = o as MoveInHistoryNewModel
                screen.binding.menuIcon.setIconAndTitleByCategory("RT", showIcon = false)
                screen.binding.hintText.setText(model.supplyAddr)
                val addr = model.supplyAddr
                // Either the exact code "CTFA" or "can't find address" in any letter case counts
                // as not found, and the hint then shows a localized string instead.
                val ctfa = if (addr == "CTFA") true else addr.uppercase(Locale.ROOT) == "CAN'T FIND ADDRESS"
                if (ctfa) {
                    screen.binding.hintText.setText(LanguageStrings.text(2131758354))
                } else {
                    screen.binding.hintText.setText(model.supplyAddr)
                }
                if (model.docUrl2.length != 0) {
                    screen.binding.leadingIcon.visibility = 0
                    val docRaw = model.docUrl2
                    // Brackets are stripped, the text is split on "|", and only the part after the
                    // last "/" of each entry is kept. For example, "[a/b/x.pdf|c/y.jpg]" gives
                    // x.pdf and y.jpg, and an entry without "/" is kept whole.
                    val cleaned = replace(replace(docRaw, "[", ""), "]", "")
                    val parts = cleaned.split("|")
                    val attachmentNames = ArrayList<String>()
                    for (item in parts) {
                        val segments = item.split("/")
                        attachmentNames.add(segments[segments.size - 1])
                    }
                    val adapter = screen.addressAdapter
                    // With no adapter, the names are dropped, although the leading icon was
                    // already made visible.
                    if (adapter != null) {
                        adapter.fileNames = attachmentNames
                        adapter.notifyDataSetChanged()
                    }
                }
                val vstElle = model.vstElle
                val hasVstElle = if (vstElle.length == 0) false else true
                // An empty vstElle ends mode 0 here, so defaultText is left unchanged and no
                // request is made.
                if (!hasVstElle) return
                screen.defaultText = vstElle
                val presenter = screen.addressViewModel
                val prefixValue = model.vstElle
                val disposeBag = screen.disposeBag
                val activityIndicator = presenter.activityIndicator
                // ActionConsumer steps receive the activity indicator before and after the request
                // step. The step built with NotificationErrorHandler runs on each result before
                // the subscriber does.
                val observable = Observable.just("")
                    .doOnNext(ActionConsumer(activityIndicator, 0))
                    .flatMap(FunctionAdapter(LinkCipRequestAction(0, presenter, prefixValue), 13))
                    .doOnNext(ActionConsumer(activityIndicator, 1))
                    .doOnNext(
                        ChangePreferredBillDateBinding(
                            NotificationErrorHandler,
                            26
                        )
                    )
                val uiObservable = RxUtils.observeOnMain(observable)
                val handler = ScreenActionLambda(presenter, 7)
                val subscription = uiObservable.subscribe(
                    ChangePreferredBillDateBinding(handler, 27)
                )
                RxUtils.addToDisposeBag(subscription, disposeBag)
            }
            1 -> {
                // Throws if o is null or is not a Number; toLong truncates a fractional value.
                val value = (o as Number).toLong()
                screen.moveInStore.consumptionState.setInactiveConsumption(true)
                val outageVm = screen.outageViewModelLazy.value as MoveInFlowViewModel
                val activity = screen.requireActivity()
                outageVm.handleInactiveConsumptionChange(true, value, activity, false)
            }
            else -> {
                // Differs from mode 1 only in passing false as the first argument.
                val value = (o as Number).toLong()
                screen.moveInStore.consumptionState.setInactiveConsumption(true)
                val outageVm = screen.outageViewModelLazy.value as MoveInFlowViewModel
                val activity = screen.requireActivity()
                outageVm.handleInactiveConsumptionChange(false, value, activity, false)
            }
        }
    }
}
