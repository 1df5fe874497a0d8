/*
 * Shows the user's contract accounts loaded through ConsumptionViewModel, with search, sorting on
 * two columns and an empty-state message. onCreate reads the CA number from the arguments,
 * onCreateView binds the layout by hand and throws if a required view is absent, and onViewCreated
 * then prefers a pending CA number held by the accounts service. It goes on to wire the list
 * adapter, back handling and listeners, and subscribes to view model outputs, adding each
 * subscription to disposeBag. sortContracts and updateEmptyState both work from the `contracts`
 * field, and the public properties near the end are aliases over the screen's fields and the
 * service's tempClpUserId.
 */
package com.belvavex.clp_revamp.modules.consumption.screens

import app.consumption.bindings.LoadContractsAction
import app.consumption.bindings.ContractLandingBinding
import app.consumption.bindings.rootScope
import com.belvavex.clp_revamp.modules.consumption.models.ContractListModel
import app.consumption.bindings.ContractListAdapter
import com.skydoves.powerspinner.DefaultSpinnerAdapter as SelectableAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.consumption.bindings.ContractListPart as PageVariantBinding
import app.consumption.bindings.AddressComparator
import app.consumption.bindings.AddressDescComparator
import app.consumption.bindings.BackPressHandler
import app.consumption.bindings.ContractLandingAccountHandler
import app.consumption.bindings.ContractLandingClickListener
import app.consumption.bindings.ContractLandingEventHandler
import app.consumption.bindings.ContractLandingRouteAction
import app.consumption.bindings.ContractListResultHandler
import app.consumption.bindings.ContractNumberComparator
import app.consumption.bindings.ContractNumberDescComparator
import app.consumption.bindings.ContractSearchWatcher
import app.consumption.bindings.SpinnerTouchHandler
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import app.ui.binding.ToolbarBinding
import com.skydoves.powerspinner.PowerSpinnerView
import app.consumption.ConsumptionViewModel
import app.consumption.bindings.LandingConsumer as LambdaConsumer
import app.billing.flow.LambdaConsumer2
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoin as getContainer

class ConsumptionContractLandingScreen : BaseScreen() {

    override fun isShowNavBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or without the key, caNumber keeps or gets "", so an empty CA number
        // reaches onViewCreated.
        arguments?.let {
            caNumber = it.getString(ARG_CONTRACT_CA_NUMBER, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // missingId always holds the id of the view being looked up, so the final throw can name
        // the first one that came back null.
        val view = inflater.inflate(2131558770, container, false)
        var missingId = 2131362060
        val headerView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (headerView != null) {
            val header = ToolbarBinding.b(headerView)
            missingId = 2131362511
            val contentView = ViewBindings.findChildViewById<View>(view, 2131362511)
            if (contentView != null) {
                // contentMissingId does the same job inside the content section and is advanced
                // before each lookup there.
                var contentMissingId = 2131361915
                // Resolves the content section; false when one of its views is missing
                val contentComplete = run content@{
                    // Views that are only checked for presence are not passed to the binding, but
                    // the layout must still contain them or inflation fails.
                    if (ViewBindings.findChildViewById<TextView>(contentView, 2131361915) == null) return@content false
                    contentMissingId = 2131362512
                    val contractNumberTv = ViewBindings.findChildViewById<TextView>(contentView, 2131362512)
                        ?: return@content false
                    contentMissingId = 2131362515
                    if (ViewBindings.findChildViewById<ConstraintLayout>(contentView, 2131362515) == null) return@content false
                    contentMissingId = 2131362516
                    val contractsRv = ViewBindings.findChildViewById<RecyclerView>(contentView, 2131362516)
                        ?: return@content false
                    contentMissingId = 2131362611
                    if (ViewBindings.findChildViewById<TextView>(contentView, 2131362611) == null) return@content false
                    contentMissingId = 2131362651
                    if (ViewBindings.findChildViewById<View>(contentView, 2131362651) == null) return@content false
                    contentMissingId = 2131363088
                    if (ViewBindings.findChildViewById<TextView>(contentView, 2131363088) == null) return@content false
                    contentMissingId = 2131363637
                    val noDataTv = ViewBindings.findChildViewById<TextView>(contentView, 2131363637)
                        ?: return@content false
                    contentMissingId = 2131364131
                    val searchEt = ViewBindings.findChildViewById<EditText>(contentView, 2131364131)
                        ?: return@content false
                    contentMissingId = 2131364137
                    val clearSearchIv = ViewBindings.findChildViewById<ImageView>(contentView, 2131364137)
                        ?: return@content false
                    contentMissingId = 2131364180
                    if (ViewBindings.findChildViewById<TextView>(contentView, 2131364180) == null) return@content false
                    contentMissingId = 2131364344
                    val statusTv = ViewBindings.findChildViewById<TextView>(contentView, 2131364344)
                        ?: return@content false
                    contentMissingId = 2131364509
                    val titleTv = ViewBindings.findChildViewById<TextView>(contentView, 2131364509)
                        ?: return@content false
                    // The cast requires the content root to be a ConstraintLayout; any other type
                    // throws ClassCastException rather than the missing-view error.
                    val content = PageVariantBinding(
                        contentView as ConstraintLayout,
                        contractNumberTv,
                        contractsRv,
                        noDataTv,
                        searchEt,
                        clearSearchIv,
                        statusTv,
                        titleTv,
                    )
                    // The toolbar is searched in the outer view, not in contentView.
                    val toolbarView = ViewBindings.findChildViewById<View>(view, 2131364161)
                    if (toolbarView != null) {
                        val toolbar = ToolbarBinding.c(toolbarView)
                        val root = view as LinearLayout
                        // On success onCreateView returns from inside the run block, so every
                        // statement after the block runs only on a failure path.
                        binding = ContractLandingBinding(root, header, content, toolbar, 20)
                        return root
                    }
                    // Setting missingId and yielding true skips the content throw, so the outer
                    // throw reports the toolbar id instead.
                    missingId = 2131364161
                    true
                }
                // For example, if the search field is absent, contentMissingId still holds its id,
                // and the exception names that resource.
                if (!contentComplete) {
                    val resourceName = contentView.resources.getResourceName(contentMissingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        // This line is reached when the header or content view is null or the toolbar is missing,
        // and getResourceName throws Resources.NotFoundException for an unknown id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // refreshData is reset each time the view is recreated, not only on first creation.
        refreshData = false

        viewModel.outputs.showErrorScreen.accept(false)

        // A pending CA number takes precedence over the argument and is consumed once.
        val freshCa = accountsService.tempClpUserId
        // For example, a pending value "123" with argument "456" gives "123", while a pending ""
        // keeps "456". The value must be settled before loadAccounts captures caNumber below.
        caNumber = freshCa.ifEmpty { caNumber }
        accountsService.tempClpUserId = ""

        // Initialize spinner
        ((binding.e as ToolbarBinding).c as PowerSpinnerView).apply {
            setSpinnerAdapter(SelectableAdapter(this))
            // Ties the spinner popup to this screen's view lifecycle.
            lifecycleOwner = viewLifecycleOwner
            setOnSpinnerOutsideTouchListener(SpinnerTouchHandler(this, 0))
        }

        // The adapter is kept in contractAdapter so sortContracts can refill it later; until then
        // it holds no items set here.
        contractAdapter = ContractListAdapter(ContractLandingRouteAction(this))
        ((binding.d_3 as PageVariantBinding).contractsRv as RecyclerView).adapter = contractAdapter
        ((binding.d_3 as PageVariantBinding).contractsRv as RecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Because the callback is tied to viewLifecycleOwner, AndroidX removes it when the view is
        // destroyed, so recreated views do not stack handlers.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressHandler(this, 0),
        )

        // LoadContractsAction receives the caNumber value resolved above; later changes to the
        // field do not reach this subscriber.
        viewModel.loadAccounts(true)
            .subscribe(LambdaConsumer(LoadContractsAction(4, viewModel, caNumber), 22))
            .addTo(disposeBag)

        val inputs = ConsumptionViewModel.Inputs()

        // Account card click
        ((binding.c as ToolbarBinding).c as ConstraintLayout).setOnClickListener(
            ContractLandingClickListener(this, 0),
        )

        viewModel.outputs.selectedAccount
            .subscribe(LambdaConsumer2(ContractLandingAccountHandler(this), 21))
            .addTo(disposeBag)

        // ContractLandingEventHandler is built with 0 here and with 1 for the errors stream below,
        // which selects its behaviour per stream.
        viewModel.outputs.contractListUpdates
            .subscribeBy(onNext = ContractLandingEventHandler(this, 0))
            .addTo(disposeBag)

        viewModel.bind(inputs, disposeBag)

        viewModel.outputs.contractAccounts
            .subscribe(LambdaConsumer2(ContractListResultHandler(this), 22))
            .addTo(disposeBag)

        // Sort header clicks
        ((binding.d_3 as PageVariantBinding).accountNumLabel as TextView)
            .setOnClickListener(ContractLandingClickListener(this, 1))
        ((binding.d_3 as PageVariantBinding).addressLabel as TextView)
            .setOnClickListener(ContractLandingClickListener(this, 2))

        // Search input
        ((binding.d_3 as PageVariantBinding).searchEt as EditText)
            .addTextChangedListener(ContractSearchWatcher(this))

        // Clear search
        ((binding.d_3 as PageVariantBinding).clearSearchIv as ImageView)
            .setOnClickListener(ContractLandingClickListener(this, 3))

        // The screen is given to errorHandler before the errors subscription that calls it.
        errorHandler.setScreen(this)
        // errors has two subscribers: each emission is wrapped in a new Throwable for
        // errorHandler, and it also goes to ContractLandingEventHandler.
        viewModel.outputs.errors
            .subscribe { errorHandler.handleError(Throwable(it)) }
            .addTo(disposeBag)

        viewModel.outputs.errors
            .subscribe(LambdaConsumer2(ContractLandingEventHandler(this, 1), 20))
            .addTo(disposeBag)
    }

    /**
     * Example: back-stack names [A, Target, X, Target] with targetScreen "Target" find index 1,
     * then pop to "A" without removing it. The match is a substring match, and popBackStack by
     * name stops at the most recent entry with that name. If the target is absent or at index 0,
     * router.pop() runs instead.
     */
    fun navigateBackTo(targetScreen: String) {
        val fragmentManager = requireActivity().supportFragmentManager
        var targetIndex: Int? = null

        // Find the lowest backstack index for the target screen
        for (i in (fragmentManager.backStackEntryCount - 1) downTo 0) {
            val entry = fragmentManager.getBackStackEntryAt(i)
            // Entries without a name never match.
            if (entry.name?.let { it.contains(targetScreen) } == true) {
                if (targetIndex == null || i < targetIndex!!) {
                    targetIndex = i
                }
            }
        }
        // Pop back to the entry before the found one, or leave through the router
        if (targetIndex != null && targetIndex!! > 0) {
            val previousEntry = fragmentManager.getBackStackEntryAt(targetIndex!! - 1)
            fragmentManager.popBackStack(previousEntry.name, 0)
        } else {
            router.pop()
        }
    }

    /**
     * A null list hides both views, an empty list shows only the no-data text, and a non-empty
     * list shows only the RecyclerView.
     */
    fun updateEmptyState() {
        ((binding.d_3 as PageVariantBinding).noDataTv as TextView).isVisible =
            contracts?.isEmpty() == true
        ((binding.d_3 as PageVariantBinding).contractsRv as RecyclerView).isVisible =
            contracts?.isNotEmpty() == true
    }

    /**
     * sortedWith returns a new list, so `contracts` keeps its original order. The values 1 and any
     * unknown sortOrder both take the else branch. Both headers get new end drawables on every
     * call, with the active column getting one of two ids by direction and the other column a
     * third id.
     */
    fun sortContracts() {
        val sortedContracts = when (sortOrder) {
            SORT_BY_ACCOUNT_NUMBER_DESCENDING -> {
                ((binding.d_3 as PageVariantBinding).accountNumLabel as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131231229,
                    0,
                )
                ((binding.d_3 as PageVariantBinding).addressLabel as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131231228,
                    0,
                )
                contracts?.sortedWith(ContractNumberDescComparator())
            }

            SORT_BY_ADDRESS_ASCENDING -> {
                ((binding.d_3 as PageVariantBinding).accountNumLabel as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131231228,
                    0,
                )
                ((binding.d_3 as PageVariantBinding).addressLabel as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131231227,
                    0,
                )
                contracts?.sortedWith(AddressComparator())
            }

            SORT_BY_ADDRESS_DESCENDING -> {
                ((binding.d_3 as PageVariantBinding).accountNumLabel as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131231228,
                    0,
                )
                ((binding.d_3 as PageVariantBinding).addressLabel as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131231229,
                    0,
                )
                contracts?.sortedWith(AddressDescComparator())
            }

            else -> { // account number ascending
                ((binding.d_3 as PageVariantBinding).accountNumLabel as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131231227,
                    0,
                )
                ((binding.d_3 as PageVariantBinding).addressLabel as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131231228,
                    0,
                )
                contracts?.sortedWith(ContractNumberComparator())
            }
        }
        // Before onViewCreated creates the adapter this does nothing, and a null contracts list
        // clears the adapter to an empty list.
        contractAdapter?.let {
            it.items = sortedContracts ?: emptyList()
            // A full refresh is used because the whole list may be reordered.
            it.notifyDataSetChanged()
        }
    }

    companion object {
        private const val ARG_CONTRACT_CA_NUMBER = "CaNumber"
        private const val SORT_BY_ACCOUNT_NUMBER_ASCENDING = 1
        private const val SORT_BY_ACCOUNT_NUMBER_DESCENDING = 2
        private const val SORT_BY_ADDRESS_ASCENDING = 3
        private const val SORT_BY_ADDRESS_DESCENDING = 4

        /**
         * Accessing accountsService here triggers its lazy container lookup on this new instance.
         */
        fun createWithCaNumber(caNumber: String): ConsumptionContractLandingScreen {
            val screen = ConsumptionContractLandingScreen()
            // Drop any pending CA number so the argument is used
            screen.accountsService.tempClpUserId = ""
            val args = Bundle().apply {
                putString(ARG_CONTRACT_CA_NUMBER, caNumber)
            }
            // The arguments are attached before the fragment is added, so onCreate can read
            // ARG_CONTRACT_CA_NUMBER.
            screen.arguments = args
            return screen
        }
    }

    /**
     * This is assigned only on the success path of onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContractLandingBinding
    /**
     * Each lazy dependency is resolved from the Koin root scope on first access and then cached
     * for this screen instance.
     */
    val viewModel: ConsumptionViewModel by lazy {
        getContainer().rootScope.get(ConsumptionViewModel::class, null) as ConsumptionViewModel
    }
    private val accountsService: UserInfoService2 by lazy {
        getContainer().rootScope.get(UserInfoService2::class, null) as UserInfoService2
    }
    val errorHandler: ClpErrorHandler by lazy {
        getContainer().rootScope.get(ClpErrorHandler::class, null) as ClpErrorHandler
    }
    @JvmField
    var contractAdapter: ContractListAdapter? = null
    @JvmField
    var contracts: List<ContractListModel>? = null
    var filteredContracts: List<Any?>? = null

    var caNumber: String = ""
    var sortOrder: Int = SORT_BY_ACCOUNT_NUMBER_ASCENDING
    var refreshData: Boolean = false
    var rateCode: String = "RT"
    val screenType: String = "consumption"

    // Names the contract landing handlers (app/consumption/bindings) use.
    val contractViewModel: ConsumptionViewModel get() = viewModel
    /** The screen's own back-stack name, popped back to on the title bar's back tap. */
    val screenKey: String get() = javaClass.simpleName
    /**
     * Writing sortMode only changes sortOrder, and the list is reordered only when sortContracts
     * runs.
     */
    var sortMode: Int
        get() = sortOrder
        set(value) { sortOrder = value }
    /** The full contract list the search filters. */
    @JvmField
    var searchResults: List<ContractListModel>? = null
    /**
     * needsRefresh reads and writes refreshData, which onViewCreated resets to false.
     */
    var needsRefresh: Boolean
        get() = refreshData
        set(value) { refreshData = value }
    /** The pending CA for the next consumption page (read there as tempClpUserId). */
    val searchViewModel: SelectedCaHolder get() = SelectedCaHolder(accountsService)

    /**
     * The holder stores nothing itself, and every access goes to the service. A fresh holder is
     * built on each searchViewModel read, and a value written here is what onViewCreated next
     * reads and clears.
     */
    class SelectedCaHolder(private val service: UserInfoService2) {
        var selectedCa: String
            get() = service.tempClpUserId
            set(value) { service.tempClpUserId = value }
    }
}
