/*
 * Shows the move-out request held by the user info service as read-only text, and turns the
 * screen's clicks into view-model inputs. newInstance sets the history model and refund type as
 * plain fields. onCreateView builds the small binding, and onViewCreated, which relies on that
 * binding, fills the texts and wires the edit, deposit, help and submit actions. The three edit
 * streams and the submit stream reach the view model in one bindInput call, and its error output
 * comes back to a handler; both subscriptions live in disposeBag.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import analytics.event.PageEventEntity
import analytics.event.PageEventFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.alravo.MoveInSummaryViewModel
import app.moveout.refund.DateFormatSetter
import app.moveout.refund.MoveOutSummaryHandler
import app.moveout.refund.OpenDepositPageAction
import app.moveout.refund.OpenHelpAction
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSummaryClickModule
import com.jakewharton.rxbinding3.view.clicks
import java.util.Date

/**
 * Summary of a move out (address, date, refund and final bill) with edit links back to each step,
 * and the submit button.
 */
class MoveOutSummaryScreen : BaseScreen() {
    companion object {
        /**
         * A null refund type is stored as the empty string, so later reads of refundType never see
         * null.
         */
        fun newInstance(historyUpdateModel: MoveInHistoryUpdateModel, refundType: String?) = MoveOutSummaryScreen().apply {
            this.historyUpdateModel = historyUpdateModel
            this.refundType = refundType.orEmpty()
        }
    }

    class InputLayout(val buttonView: TextView)
    class MoveOutSummaryBinding(val root: View, val actionView: Button, val inputLayout: InputLayout)

    lateinit var binding: MoveOutSummaryBinding
    var historyUpdateModel = MoveInHistoryUpdateModel()
    var refundType = ""
    /**
     * Pattern for the deactivation date. It is read when onViewCreated formats the date, which
     * happens after the language action has run.
     */
    var dateFormat = "d MMM yyyy"

    /**
     * Each provider runs only on first access; the view model is first reached at bindInput.
     */
    val viewModel by lazy(MoveInSummaryViewModelProvider(this, null, null))
    val errorHandler by lazy(ClpErrorHandlerProvider(this, null, null))
    val userInfoServiceV2 by lazy(UserInfoServiceProvider(this, null, null))

    /**
     * Read from the service on every access, so it reflects the request as stored at that moment.
     * pageEvent likewise builds a new event on each read, passing an absent flow type as the empty
     * string.
     */
    val summaryMoveInRequest: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
    val pageEvent: PageEventEntity?
        get() = PageEventFactory.createMoveFlowEvent(summaryMoveInRequest.moveFlowType.orEmpty())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.screen_move_out_summary, container, false)
        // requireViewById throws if either id is missing from the inflated layout, so a layout
        // mismatch fails here rather than later.
        binding = MoveOutSummaryBinding(root, root.requireViewById(R.id.moveOutSummarySubmit),
            InputLayout(root.requireViewById(R.id.moveOutSummaryBillEmail)))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ClpUtils.switchLanguageAction(languageManager, DateFormatSetter(this, 0)::invoke, DateFormatSetter(this, 1)::invoke)
        val model = summaryMoveInRequest
        view.requireViewById<TextView>(R.id.moveOutSummaryAddress).text = model.moveOutAddress.orEmpty()
        // The date is stored as milliseconds in text; a null or non-numeric value leaves the date
        // view as the layout has it.
        model.deactivationDate?.toLongOrNull()?.let {
            view.requireViewById<TextView>(R.id.moveOutSummaryDate).text = DateUtils.dateToString(Date(it), dateFormat)
        }
        view.requireViewById<TextView>(R.id.moveOutSummaryRefund).text = model.refundType.orEmpty()
        binding.inputLayout.buttonView.text = model.billEmail.orEmpty()
        view.requireViewById<ClpNeedHelpTextView>(R.id.moveOutSummaryNeedHelp).applyDefaultHyperLink(OpenHelpAction(this)::invoke)
        view.requireViewById<View>(R.id.moveOutSummaryDeposit).setOnClickListener { OpenDepositPageAction(this).invoke() }

        val input = MoveInSummaryViewModel.Input()
        // The handler runs as a side effect on each click, before the click reaches the view
        // model. The refund edit below maps to refundType as it is at click time.
        input.editMoveOutDetailAction = view.requireViewById<View>(R.id.moveOutSummaryEditMoveOut).clicks().doOnNext { MoveOutSummaryHandler(this, 2).invoke(Unit) }
        input.editRefundDetailTvAction = view.requireViewById<View>(R.id.moveOutSummaryEditRefund).clicks().map { refundType }
        input.editFinalBillAction = view.requireViewById<View>(R.id.moveOutSummaryEditBill).clicks().map { "BillTypeNoReceiving" }
        // Each submit click calls the handler anew and sends its result, cast to the click model,
        // as the stream value.
        input.moveOutSummarySubmitAction = binding.actionView.clicks().map { MoveOutSummaryHandler(this, 1).invoke(Unit) as MoveOutSummaryClickModule }
        viewModel.bindInput(input, disposeBag)
        // Each error is passed to the handler as its string form; the subscription is disposed
        // with the screen's bag.
        RxUtils.addTo(viewModel.output.showErrorHandler.subscribe { MoveOutSummaryHandler(this, 0).invoke(it.toString()) }, disposeBag)
    }
}
