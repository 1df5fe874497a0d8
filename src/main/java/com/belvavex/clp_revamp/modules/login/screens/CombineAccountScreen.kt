/*
 * Shows a screen that lists accounts to combine and starts the consolidate request. onCreateView
 * checks that each required child view exists and wraps the ones it needs in a binding.
 * onViewCreated then sets the header and help link and connects the consolidate button to the view
 * model. On a fresh creation it also loads pre-consolidate data; on re-creation it redraws the
 * list from data the view model already holds. Both request chains turn the view model's activity
 * indicator on and off around the call and add their subscriptions to disposeBag, and showCaList
 * fills the recycler and decides whether the section is shown.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.login.ui.CasAddressAdapter
import com.belvavex.clp_revamp.modules.login.screens.CombineAccountBinding as CompleteProfileBinding
import app.login.callbacks.CombineAccountLambda
import app.login.callbacks.ScreenCallbackLambda
import app.login.flow.ConsolidateRequestMapper
import app.login.flow.ConsolidateResponseHandler
import app.login.flow.ErrorCodeDispatcher
import app.login.flow.ErrorForwarder
import app.login.flow.PreConsolidateHandler
import com.belvavex.clp_revamp.modules.login.models.DoConsolidateResponse
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateResponse
import io.reactivex.Notification
import app.login.callbacks.CombineAccountHelpAction
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateDataModel
import app.login.flow.ConsolidateServicesViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.getKoin
import app.rx.RxUtils
import app.token.TokenService
import app.analytics.UiHelpers
import app.api.UserInfoService2

class CombineAccountScreen : BaseScreen() {

    /**
     * Set in onCreate from whether saved state exists, and cleared once the first load starts, so
     * that load happens at most once per fresh instance.
     */
    private var isFirstLaunch = false
    /**
     * Assigned only at the end of onCreateView when every child check passes; reading it earlier
     * throws because it is lateinit.
     */
    private lateinit var binding: CompleteProfileBinding
    /**
     * Resolved through Koin the first time it is read. It supplies the activity indicator, the
     * stored pre-consolidate data and the error stream used below.
     */
    val viewModel: ConsolidateServicesViewModel by lazy {
        getKoin().get()
    }

    val caService: TokenService by lazy {
        getKoin().get()
    }

    private val sessionService: UserInfoService2 by lazy {
        getKoin().get()
    }

    /**
     * Given this screen in onViewCreated and then fed the view model's errors.
     */
    private val errorHandler: ClpErrorHandler by lazy {
        getKoin().get()
    }
    /**
     * Decides whether the account section is visible. showCaList updates it only when the list has
     * entries; otherwise it keeps its previous value.
     */
    private var isUnverified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle means the screen is being created fresh rather than restored.
        isFirstLaunch = savedInstanceState == null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the returned root is attached by
        // the fragment machinery.
        val view = inflater.inflate(2131558766, container, false)
        // Every required child view must exist; otherwise the id of the first missing one is reported
        var viewId = 2131361879
        val caRecycler = ViewBindings.findChildViewById<RecyclerView>(view, viewId)
        if (caRecycler != null) {
            // viewId is advanced before each lookup, so when a check fails it still holds the id
            // that was not found. Some children are only checked for presence and are not passed
            // to the binding.
            viewId = 2131362159
            if (ViewBindings.findChildViewById<View>(view, viewId) != null) {
                viewId = 2131362427
                val consolidateButton = ViewBindings.findChildViewById<Button>(view, viewId)
                if (consolidateButton != null) {
                    viewId = 2131363081
                    val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, viewId)
                    if (navHeader != null) {
                        viewId = 2131363251
                        if (ViewBindings.findChildViewById<ImageView>(view, viewId) != null) {
                            viewId = 2131363608
                            val needHelpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, viewId)
                            if (needHelpText != null) {
                                viewId = 2131364031
                                val caSection = ViewBindings.findChildViewById<ConstraintLayout>(view, viewId)
                                if (caSection != null) {
                                    viewId = 2131364032
                                    if (ViewBindings.findChildViewById<ImageView>(view, viewId) != null) {
                                        viewId = 2131364441
                                        if (ViewBindings.findChildViewById<TextView>(view, viewId) != null) {
                                            // The cast expects the layout's root to be a
                                            // LinearLayout; any other root type throws
                                            // ClassCastException.
                                            val root = view as LinearLayout
                                            binding = CompleteProfileBinding(
                                                root, caRecycler, consolidateButton, navHeader,
                                                needHelpText, caSection, 11
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -------------------------
        // NAV + TEXT
        // -------------------------
        (binding.navHeader as NavHeaderComponent).bind(
            LanguageStrings.localized(R.string.consolidate_nav_titile)
        )

        (binding.needHelpText as ClpNeedHelpTextView).applyDefaultHyperLink (
            CombineAccountHelpAction(this)
        )

        // -------------------------
        // CONSOLIDATE SERVICES
        // -------------------------

        val input = ConsolidateServicesViewModel.Input()
        val consolidateButton = binding.consolidateButton as Button
        // Each tap is tracked and becomes the (token, true) pair; share() lets all subscribers use
        // one click subscription.
        input.consolidateServicesBtnAction = UiHelpers
            .wrapButton(consolidateButton, "consolidateServicesBtn", consolidateButton)
            .map { CombineAccountLambda(this, 0).invoke(it) as Pair<String, Boolean> }
            .share()

        // output is the view model itself, which is handed to each step helper in the chain.
        val action = input.consolidateServicesBtnAction
        val output = viewModel

        // Order matters here: the indicator goes on before the request and off when a result
        // arrives, and ErrorCodeDispatcher sees each notification before
        // ConsolidateResponseHandler does. it.value is null for error or completion notifications,
        // so the handler must accept null. The chain is wrapped by observeOnMain before
        // subscribing.
        RxUtils.addTo(
            RxUtils.observeOnMain(
                action
                    .doOnNext { output.activityIndicator.onNext(true) }
                    .flatMap { ConsolidateRequestMapper(output).invoke(it) as Observable<Notification<DoConsolidateResponse>> }
                    .doOnNext { output.activityIndicator.onNext(false) }
                    .doOnNext { ErrorCodeDispatcher(output).invoke(it) }
            ).subscribeBy(
                onNext = { ConsolidateResponseHandler(output).invoke(it.value) }
            ),
            disposeBag
        )

        // Pre-consolidate data is loaded only when the screen is created for the first time
        if (isFirstLaunch) {

            // Cleared right away so that a later onViewCreated on the same instance takes the else
            // branch.
            isFirstLaunch = false

            // These locals are captured by the lambdas below.
            val viewModel = viewModel
            val disposeBag = disposeBag
            val call: (PreConsolidateDataModel) -> Unit = { showCaList(it) }
            // Observable.just(1) emits a single item, so this chain runs once, through the same
            // indicator and error steps as the button chain.
            RxUtils.addTo(
                RxUtils.observeOnMain(
                    Observable.just(1)
                        .doOnNext { viewModel.activityIndicator.onNext(true) }
                        .flatMap { ScreenCallbackLambda(viewModel, 7).invoke(it) as Observable<Notification<PreConsolidateResponse>> }
                        .doOnNext { viewModel.activityIndicator.onNext(false) }
                        .doOnNext { ErrorForwarder(viewModel).invoke(it) }
                ).subscribeBy(
                    onNext = {
                        // A 200 with data is stored and listed (CombineAccountLambda mode 1).
                        PreConsolidateHandler(CombineAccountLambda(this, 1), viewModel).invoke(it.value)
                    }
                ),
                disposeBag
            )

        }else {
            // On re-creation the list is redrawn from data the view model already stored, or from
            // an empty model when nothing was stored.
            showCaList( viewModel.preConsolidateData ?: PreConsolidateDataModel())
        }

        // The handler is pointed at this screen before errors are bound to it.
        errorHandler.setScreen( this)

        // Errors from the view model's output go to errorHandler.handleError until disposeBag is
        // cleared.
        RxUtils.addTo(RxUtils.bindTo(viewModel.output.errors, errorHandler.handleError), disposeBag)
    }

    /**
     * A new adapter is created on each call, so rows from earlier calls are replaced rather than
     * merged.
     */
    fun showCaList(model: PreConsolidateDataModel) {
        val adapter = CasAddressAdapter(languageManager)
        (binding.caRecycler as RecyclerView).adapter = adapter

        // For example, two entries with idStatus "Pending" set the flag to true and show the
        // section, while "Verified" sets it to false and hides it. An empty or null list leaves
        // the flag as it was, which is false on a fresh screen.
        if (!model.caList.isNullOrEmpty()) {
            // Show only if account is not verified
            isUnverified = model.idStatus != "Verified"
        }

        // A null list is shown as empty, and notifyDataSetChanged redraws every row.
        adapter.items = model.caList ?: emptyList()
        adapter.notifyDataSetChanged()

        if (isUnverified) {
            (binding.caSection as ConstraintLayout).visibility = View.VISIBLE
        }else {
            (binding.caSection as ConstraintLayout).visibility = View.GONE
        }
    }


    companion object {

        /**
         * Builds the screen without arguments; the first-launch check depends on onCreate
         * receiving no saved state.
         */
        fun newInstance(): CombineAccountScreen {
            return CombineAccountScreen()
        }

    }

}
