/*
 * Shows the move-out address and date and the move-in address and date, all taken from the
 * service's move request. The submit button is enabled by the home-move identity status. The
 * language switch sets dateFormat first, then the dates are formatted with it. Submit clicks go to
 * MoveInSummaryViewModel, whose errors, together with the result of checkAlraVoStatus, go to
 * IdentityStatusHandler. The activity indicator is held while the status call runs.
 * refreshValidation turns identityStatus into the button's enabled state.
 */
package com.belvavex.clp_revamp.modules.alravo.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import api.ApiService
import app.alravo.MoveInSummaryViewModel
import app.alravo.ui.DateFormatSetter
import app.alravo.ui.IdentityStatusHandler
import app.alravo.ui.MoveInSummaryHelpAction
import app.alravo.ui.MoveOutSummaryClickMapper
import app.api.UserInfoService2
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSummaryClickModule
import com.jakewharton.rxbinding3.view.clicks
import org.koin.android.ext.android.inject
import java.util.Date

/**
 * Summary of a home move: the address moved out of and the one moved into with their dates; the
 * home-move identity status decides whether it can be submitted.
 */
class MoveOutMoveInSummaryScreen : BaseScreen() {
    companion object {
        /**
         * The argument is stored in moveInAddress, which holds the summary type and not an
         * address.
         */
        fun newInstance(type: String) = MoveOutMoveInSummaryScreen().apply { moveInAddress = type }
    }

    class ImportantInfoHolder(val importantInfoTv: TextView)
    class SummaryBinding(val root: View, val trailingIcon: ImportantInfoHolder, val primaryButton: Button)

    lateinit var binding: SummaryBinding
    val userInfoServiceV2: UserInfoService2 by inject()
    val errorHandler: ClpErrorHandler by inject()
    private val clpServiceV2: ApiService by inject()
    private val viewModel: MoveInSummaryViewModel by inject()

    /**
     * Null until the status call supplies it; while it is null, refreshValidation disables submit.
     */
    var identityStatus: IdentityStatusData? = null
    var dateFormat = "d MMM yyyy"
    /** The summary type the route was opened with. */
    var moveInAddress = ""
    val moveOutAddress: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.screen_move_out_move_in_summary, container, false)
        binding = SummaryBinding(root, ImportantInfoHolder(root.requireViewById(R.id.homeMoveImportantInfo)), root.requireViewById(R.id.homeMoveSubmit))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the dates below are formatted so that they use the language's pattern.
        ClpUtils.switchLanguageAction(languageManager, DateFormatSetter(this, 0), DateFormatSetter(this, 1))
        val model = moveOutAddress
        view.requireViewById<TextView>(R.id.homeMoveOutAddress).text = model.moveOutAddress.orEmpty()
        // The dates are strings of epoch milliseconds, e.g. "1700000000000". If a value is null or
        // not numeric, the text from the layout is kept.
        model.deactivationDate?.toLongOrNull()?.let { view.requireViewById<TextView>(R.id.homeMoveOutDate).text = DateUtils.dateToString(Date(it), dateFormat) }
        view.requireViewById<TextView>(R.id.homeMoveInAddress).text = model.address.orEmpty()
        model.miDate?.toLongOrNull()?.let { view.requireViewById<TextView>(R.id.homeMoveInDate).text = DateUtils.dateToString(Date(it), dateFormat) }
        view.requireViewById<ClpNeedHelpTextView>(R.id.homeMoveNeedHelp).applyDefaultHyperLink(MoveInSummaryHelpAction(this))

        val input = MoveInSummaryViewModel.Input()
        // The cast throws if the mapper returns anything other than MoveOutSummaryClickModule.
        input.moveOutSummarySubmitAction = binding.primaryButton.clicks().map { MoveOutSummaryClickMapper(this).invoke(Unit) as MoveOutSummaryClickModule }
        viewModel.bindInput(input, disposeBag)
        // Each error item is passed to handler kind 1 as its string form.
        RxUtils.addTo(viewModel.output.showErrorHandler.subscribe { IdentityStatusHandler(this, 1).invoke(it.toString()) }, disposeBag)

        // Balanced by doFinally, which releases on success, error or disposal.
        activityIndicator.acquire()
        RxUtils.addTo(
            RxUtils.applySchedulers(clpServiceV2.checkAlraVoStatus())
                .doFinally { activityIndicator.release() }
                .subscribe({ response -> response.data?.let { IdentityStatusHandler(this, 0).invoke(it) } },
                    { IdentityStatusHandler(this, 1).invoke(null) }),
            disposeBag
        )
    }

    /** Submitting needs a verified ID or one being verified. */
    fun refreshValidation() {
        // bpVerified false with inVerifyProcess "Y" enables the button. A null identityStatus
        // gives false || !true, so the button is disabled.
        binding.primaryButton.isEnabled = identityStatus?.bpVerified == true || !identityStatus?.inVerifyProcess.isNullOrEmpty()
    }
}
