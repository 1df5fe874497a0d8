/*
 * Shows a list page with category filters and an optional deals strip, built from two values in
 * the screen's arguments and fed by the injected points interactor. onCreate reads the arguments,
 * onCreateView finds each child view and assigns binding, and onViewCreated then wires adapters,
 * click listeners and stream subscriptions onto that binding, so it must run after onCreateView.
 * Page loads are triggered from lifecycle events that pass OnResumeFilter, mapped by
 * ScreenKeyPairMapper and handed to LoadInitApisHandler. Every subscription is added to
 * disposeBag, and callback objects are built with this screen as their first argument.
 */
package com.belvavex.clp_revamp.modules.melvenor.screen

import app.melvenor.ui.CategoryAdapter
import app.melvenor.ui.MelveNorAdapter
import app.melvenor.callbacks.VelvivelLoginUrlHandler
import app.melvenor.callbacks.MelveNorAppLinkHandler
import app.melvenor.callbacks.MelveNorFilterClickListener
import app.melvenor.callbacks.MelveNorFilterDataObserver
import app.melvenor.callbacks.OnResumeFilter
import app.melvenor.callbacks.ScreenKeyPairMapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding.ToolbarBinding
import app.ui.binding.MelveNorFilterAEMBinding as MoveInLinkExpiredBinding
import melvenor.VelvivelPointsInteractor
import melvenor.PairDispatchLambda as LoadInitApisHandler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.ui.binding.DealsHeaderBinding

class MelveNorFilterAEMApiScreen : BaseScreen() {

    override fun isShowBarIcon(): Boolean = false
    override fun isShowNavBar(): Boolean = false
    override fun leftBarType(): LeftBarType = LeftBarType.Back
    /**
     * Both fields stay empty when arguments are missing or lack a key, so pageType then matches
     * neither earn-points name and the deals header keeps the visibility set in the layout.
     */
    private var pageType = ""
    private var caNumber = ""
    /**
     * Unlike viewModel, this holds the Koin Lazy itself because it is not delegated with by, so
     * the interactor is resolved only when .value is read.
     */
    internal val clpCommonInteractor = inject<ClpCommonInteractor>()
    /**
     * Delegated with by inject, so Koin resolves the interactor on first access.
     */
    private val viewModel: VelvivelPointsInteractor by inject()

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: MoveInLinkExpiredBinding
    internal lateinit var categoryAdapter: CategoryAdapter
    private lateinit var listAdapter: MelveNorAdapter
    internal lateinit var dealsAdapter: MelveNorAdapter

    // The names the page's callbacks read: the list page's id and account, its interactor and list.
    internal val dataType get() = pageType
    internal val sourceId get() = caNumber
    internal val velvivelPointsInteractor get() = viewModel
    internal val earnPointsAdapter get() = listAdapter

    companion object {
        /**
         * Creates an MelveNorFilterAEMApiScreen with the page type and CA number as arguments.
         *
         * @param melveNorListPageType list page type name, e.g. velvivel_earn_points_page_zh or velvivel_earn_points_page_en
         * @param caNumber caNumber
         * @return MelveNorFilterAEMApiScreen object instance
         */
        fun newInstance(
            melveNorListPageType: String, caNumber: String
        ): MelveNorFilterAEMApiScreen {
            // The keys written here must match the keys onCreate reads back, or both values
            // silently fall back to empty.
            return MelveNorFilterAEMApiScreen().apply {
                arguments = Bundle().apply {
                    putString("MelveNorApiPageType", melveNorListPageType)
                    putString("CaNumber", caNumber)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the arguments bundle
        val multiToggleData = arguments
        if (multiToggleData != null) {
            // Extract the PageType data
            this.pageType = multiToggleData.getString("MelveNorApiPageType") ?: ""
            this.caNumber = multiToggleData.getString("CaNumber") ?: ""
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the view is returned unattached for the caller to add to
        // container.
        val root = inflater.inflate(2131558785, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131362060
        // Each lookup first stores its id in missingId, so the exception below names the first
        // child that was not found and no later lookups run.
        val toolbarView = ViewBindings.findChildViewById<View>(root, 2131362060)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            missingId = 2131362744
            val dealsHeaderView = ViewBindings.findChildViewById<View>(root, 2131362744)
            if (dealsHeaderView != null) {
                val dealsHeader = DealsHeaderBinding.bind(dealsHeaderView)
                missingId = 2131362750
                val listRecycler = ViewBindings.findChildViewById<RecyclerView>(root, 2131362750)
                if (listRecycler != null) {
                    missingId = 2131362751
                    val categoryContainer = ViewBindings.findChildViewById<LinearLayout>(root, 2131362751)
                    if (categoryContainer != null) {
                        missingId = 2131362934
                        val categoryRecycler = ViewBindings.findChildViewById<RecyclerView>(root, 2131362934)
                        if (categoryRecycler != null) {
                            missingId = 2131362935
                            val contentContainer = ViewBindings.findChildViewById<LinearLayout>(root, 2131362935)
                            if (contentContainer != null) {
                                // root is cast to LinearLayout, so a layout with a different root
                                // type fails here with ClassCastException.
                                binding = MoveInLinkExpiredBinding(
                                    root as LinearLayout, toolbar, dealsHeader, listRecycler,
                                    categoryContainer, categoryRecycler, contentContainer, 12
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = VelvivelPointsInteractor.LoadInput()

        // share() lets later subscribers reuse one upstream subscription to lifecycleEvents
        // instead of each adding its own; nothing flows until the subscribeBy call below
        // subscribes.
        input.loadInitApis = screenLifeCycle.lifecycleEvents.filter(OnResumeFilter.instance::invoke).map(ScreenKeyPairMapper(this)::invoke).share()


        categoryAdapter = CategoryAdapter(MelveNorFilterDataObserver(this, 2))
        binding.categoryRecycler.apply {
            adapter = categoryAdapter
            // ROW with WRAP lays categories out left to right and starts a new row when one is
            // full.
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        }
        // Shown for every page type, unlike the deals header below.
        binding.categoryContainer.visibility = View.VISIBLE

        listAdapter = MelveNorAdapter(
            "list", MelveNorAppLinkHandler(this)
        )
        binding.listRecycler.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Only these two page types show the deals header; for example, an empty pageType leaves
        // it as inflated.
        if (pageType == "velvivel_earn_points_page_zh" || pageType == "velvivel_earn_points_page_en") {
            binding.dealsHeader.root.visibility = View.VISIBLE
        }

        // Built and attached even when the header stays hidden, so deals items still have an
        // adapter to go to.
        dealsAdapter = MelveNorAdapter(
            "deals", MelveNorFilterDataObserver(this, 3)
        )
        binding.dealsHeader.recyclerView.apply {
            adapter = dealsAdapter
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
        }

        // The same observer class is reused for several streams, each built with a different
        // integer second argument.
        viewModel.streams.melveNorItems.subscribe(
            MelveNorFilterDataObserver(this, 4)::invoke
        ).addTo(disposeBag)

        // Each emission from the shared resume stream is passed to LoadInitApisHandler, which is
        // given viewModel and disposeBag at construction.
        input.loadInitApis.subscribeBy(onNext = LoadInitApisHandler(viewModel, disposeBag)).addTo(disposeBag)
        // Toolbar and deals header clicks share one listener class, told apart by its integer
        // argument.
        binding.toolbar.container.setOnClickListener(
            MelveNorFilterClickListener(this, 0)
        )
        binding.dealsHeader.headerView.setOnClickListener(
            MelveNorFilterClickListener(this, 1)
        )


        // Page, error and points states each get their own subscriber, and all of these are held
        // in disposeBag with the others.
        viewModel.streams.pageState.subscribe(MelveNorFilterDataObserver(this, 0)::invoke).addTo(disposeBag)
        viewModel.streams.errorState.subscribe(MelveNorFilterDataObserver(this, 1)::invoke).addTo(disposeBag)
        viewModel.streams.pointsState.subscribe(VelvivelLoginUrlHandler(this)::invoke).addTo(disposeBag)
    }
}
