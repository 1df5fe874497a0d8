/*
 * Shows the shared move-in request for review before submission. onViewCreated copies the
 * request's fields into text views once, so the values are those held when the view is created.
 * The edit links either go straight to a route or feed click streams into MoveInSummaryViewModel
 * through bindInput. Submit goes to click listener index 3. The outcome arrives on three outputs
 * of MoveInViewModel that are subscribed here, and every subscription is added to disposeBag.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import analytics.event.PageEventEntity
import analytics.event.PageEventFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.alravo.MoveInSummaryViewModel
import app.api.UserInfoService2
import app.movein.callbacks.EditPreferenceTrackingAction
import app.movein.callbacks.MoveInDetailsEditLambda
import app.movein.callbacks.MoveInErrorLambda
import app.movein.callbacks.MoveInHelpAction
import app.movein.callbacks.MoveInSummaryActions
import app.movein.callbacks.MoveInSummaryClickListener
import app.movein.callbacks.MoveInSummaryLambda
import app.movein.callbacks.MoveInSummaryRouteAction
import app.movein.callbacks.ProfileEditLambda
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.jakewharton.rxbinding3.view.clicks
import movein.MoveInViewModel
import org.koin.android.ext.android.inject
import java.util.Date

/**
 * Summary of a move in before it is submitted: profile, address and turn-on date, documents and
 * preferences, each with an edit link back to its step. A pending application (documents still to
 * upload) updates its history instead of submitting again.
 */
class MoveInSummaryScreen : BaseScreen() {
    companion object {
        /**
         * Sets the fields directly on the new instance rather than through arguments.
         */
        fun newInstance(historyUpdateModel: MoveInHistoryUpdateModel, type: String) = MoveInSummaryScreen().apply {
            historyUpdate = historyUpdateModel
            fragmentName = type
        }
    }

    class MoveInSummaryBinding(val root: View, val codeView: TextView, val submitButton: Button)

    lateinit var binding: MoveInSummaryBinding
    val userInfoServiceV2: UserInfoService2 by inject()
    val flowViewModelLazy = inject<MoveInViewModel>()
    val errorHandlerLazy = inject<ClpErrorHandler>()
    /** Runs the submit on the main thread. */
    val executor: java.util.concurrent.Executor get() = androidx.core.content.ContextCompat.getMainExecutor(requireContext())
    private val summaryViewModel: MoveInSummaryViewModel by inject()

    /**
     * Starts as an empty model, which newInstance replaces.
     */
    var historyUpdate: MoveInHistoryUpdateModel? = MoveInHistoryUpdateModel()
    /** The power type the route was opened with; also the type of the pending page after submit. */
    var fragmentName = ""
    /**
     * Pattern for DateUtils.dateToString on miDate: day with no leading zero, short month name,
     * four-digit year.
     */
    var dateFormat = "d MMM yyyy"
    var pageEvent: PageEventEntity? = null

    val moveInRequest: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
    /**
     * These four getters and summaryState all return the same shared request.
     */
    val analyticsPage get() = moveInRequest
    val analyticsScreen get() = moveInRequest
    val trackingId get() = moveInRequest
    val summaryState get() = moveInRequest
    /**
     * caNumber and moveInId give "" when the request's value is null.
     */
    val caNumber: String
        get() = moveInRequest.ca.orEmpty()
    val moveInId: String
        get() = moveInRequest.moveinReferenceId.orEmpty()

    /**
     * Consumes back by returning true; listener index 2 receives the root view.
     */
    override fun onBackPressed(): Boolean {
        MoveInSummaryClickListener(this, 2).onClick(binding.root)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageEvent = PageEventFactory.createMoveFlowEvent(moveInRequest.moveFlowType.orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.screen_move_in_summary, container, false)
        binding = MoveInSummaryBinding(root, root.requireViewById(R.id.moveInSummaryPendingLabel), root.requireViewById(R.id.moveInSummarySubmit))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ClpUtils.switchLanguageAction(languageManager, MoveInSummaryActions(this, 0), MoveInSummaryActions(this, 1))
        val model = moveInRequest
        view.requireViewById<TextView>(R.id.moveInSummaryName).text = model.engName.orEmpty()
        // Null values are dropped by listOfNotNull, so only present lines appear and no empty
        // separator is left.
        view.requireViewById<TextView>(R.id.moveInSummaryContact).text = listOfNotNull(model.email, model.mobile).joinToString("\n")
        view.requireViewById<TextView>(R.id.moveInSummaryAddress).text = model.address.orEmpty()
        // An unparseable or missing miDate leaves the date text as the layout has it.
        model.miDate?.toLongOrNull()?.let { view.requireViewById<TextView>(R.id.moveInSummaryDate).text = DateUtils.dateToString(Date(it), dateFormat) }
        view.requireViewById<TextView>(R.id.moveInSummaryDocuments).text = listOfNotNull(model.docUrl1, model.docUrl2).joinToString("\n")
        view.requireViewById<TextView>(R.id.moveInSummaryPreference).text = listOfNotNull(model.billLanguage, model.billEmail).joinToString("\n")
        // With no pending type the label keeps its layout visibility and gets no click listener.
        if (!model.moveInPendingType.isNullOrEmpty()) {
            binding.codeView.visibility = View.VISIBLE
            binding.codeView.text = model.moveInPendingType
            binding.codeView.setOnClickListener(MoveInSummaryClickListener(this, 0))
        }
        view.requireViewById<View>(R.id.moveInSummaryDeposit).setOnClickListener { MoveInSummaryActions(this, 2).invoke() }
        view.requireViewById<ClpNeedHelpTextView>(R.id.moveInSummaryNeedHelp).applyDefaultHyperLink { MoveInHelpAction(this).invoke() }
        // ProfileEditLambda runs on each tap before the flag is set and the route opens; a null
        // identityStatus is replaced by a new IdentityStatusData.
        RxUtils.addTo(view.requireViewById<View>(R.id.moveInSummaryEditProfile).clicks().doOnNext(ProfileEditLambda(this)::invoke).subscribe {
            moveInRequest.isFromSummary = true
            router.navigateTo(MainRoute.InputEmailAndMobile("MoveInSummaryScreen", userInfoServiceV2.identityStatus ?: IdentityStatusData()))
        }, disposeBag)

        // The edit links set the summary flags on the request and go back to their step.
        val input = MoveInSummaryViewModel.Input()
        // Only the detail and preference clicks pass through tracking; the document edit stream is
        // passed on as raw clicks.
        input.editMoveInDetailAction = view.requireViewById<View>(R.id.moveInSummaryEditDetail).clicks().doOnNext(MoveInDetailsEditLambda(this)::invoke)
        input.moveInEditUploadDocClick = view.requireViewById<View>(R.id.moveInSummaryEditDocuments).clicks()
        // Each click emits fragmentName as it is at the time of the tap.
        input.editPreferenceAction = view.requireViewById<View>(R.id.moveInSummaryEditPreference).clicks().doOnNext(EditPreferenceTrackingAction(this)::invoke).map { fragmentName }
        summaryViewModel.bindInput(input, disposeBag)

        binding.submitButton.setOnClickListener(MoveInSummaryClickListener(this, 3))
        // Reading .value resolves MoveInViewModel here, the first time it is needed.
        val flowViewModel = flowViewModelLazy.value
        // The submit result, success and failure streams each get their own handler, and all three
        // subscriptions end with disposeBag.
        RxUtils.addTo(flowViewModel.output.submitResult.subscribe(MoveInSummaryLambda(this)::invoke), disposeBag)
        RxUtils.addTo(flowViewModel.output.submitSuccess.subscribe(MoveInSummaryRouteAction(this)::invoke), disposeBag)
        RxUtils.addTo(flowViewModel.output.submitFailure.subscribe(MoveInErrorLambda(this)::invoke), disposeBag)
    }
}
