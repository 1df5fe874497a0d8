/*
 * A fragment that shows a dashboard for one CA number. It builds its view binding by looking up
 * each required child view and throws if any is missing. It puts a chart fragment in a container
 * and lets three tab labels swap between a line chart ("H") and two bar-chart modes ("B", "D"). It
 * fills a location spinner and a meter spinner from view-model output streams, and each pick is
 * pushed back into the view model's updateSelectedSpinner relay. The order of calls matters:
 * onCreate reads caNumber and onCreateView sets binding, both before onViewCreated uses them, and
 * every subscription is tied to disposeBag.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import app.fit.rows.SpinnerItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.discover.models.LocationListBean
import app.ui.binding.ToolbarBinding
import com.skydoves.powerspinner.PowerSpinnerView
import app.dashboard.DashboardInteractor
import app.dashboard.TncDataObserver
import app.common.language.Language
import org.koin.android.ext.android.inject
import app.rx.RxUtils
import io.reactivex.rxkotlin.addTo
import com.belvavex.clp_revamp.modules.fit.screens.DashboardBinding as ScreenVariantBinding

class DashboardScreen : BaseScreen() {

    companion object {
        /**
         * The CA number is stored under the same key that onCreate reads back, so the two strings
         * must stay identical.
         */
        fun newInstance(caNumber: String): DashboardScreen {
            return DashboardScreen().apply {
                arguments = Bundle().apply {
                    putString("ebilling_selected_ca_number", caNumber)
                }
            }
        }

        /** A spinner pick handed over by SpinnerSelectionHandler (location or meter list). */
        @Suppress("UNCHECKED_CAST")
        fun handleSpinnerSelection(screen: DashboardScreen, selectedItem: String, dataList: List<*>?) =
            screen.handleSpinnerSelection(selectedItem, dataList as List<LocationListBean>?)

        /** Fills the location spinner (preference) and the meter spinner (mode) with plain texts; null leaves a spinner as it is. */
        fun updateSpinners(screen: DashboardScreen, preference: List<String>?, mode: MutableList<String?>?) {
            // Both calls go through the lateinit binding, so calling this before onCreateView has
            // run throws UninitializedPropertyAccessException.
            preference?.let { screen.binding.dashboardTariffSpinnerLocation.setItems(it) }
            // filterNotNull drops null entries, so for example [null, "M1"] shows only "M1".
            mode?.let { screen.binding.sixthView.setItems(it.filterNotNull()) }
        }
    }

    /**
     * Assigned only in onCreateView, so any access made earlier throws.
     */
    internal lateinit var binding: ScreenVariantBinding
    internal val viewModel: DashboardInteractor by inject()

    private  val dependency : UserInfoService2 by inject()

    /**
     * Holds "H", "B" or "D". It starts as "H" to match the line chart that onViewCreated adds
     * first, and it is reused both as the fragment tag and as the mode passed to BarChartScreen.
     */
    private var selectedTab = "H"

    private val yesterdayDate = viewModel.formatDate(DateUtils.getYesterDate("yyyyMMdd"))

    private var caNumber: String = ""
    internal var selectedLocation: String = ""
    internal var selectedMeter: String = ""

    override fun isShowNavBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing bundle or a missing or null value leaves caNumber as "".
            caNumber = it.getString("ebilling_selected_ca_number") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view and the container adds it.
        val view = inflater.inflate(R.layout.screen_fit_dashboard, container, false)

        // A required child view that is missing fails with its resource name
        fun missingView(id: Int): Nothing {
            // missingView returns Nothing, so it can sit on the right of ?: and every lookup below
            // gets a non-null type.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.firstView)
            ?: missingView(R.id.firstView)
        val firstView = ToolbarBinding.b(toolbarView)
        val secondView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.secondView)
            ?: missingView(R.id.secondView)
        // The result is discarded, but the lookup still checks that the layout contains this view,
        // so a layout without it fails here at creation time.
        ViewBindings.findChildViewById<ImageView>(view, R.id.dashboardTariffIcon)
            ?: missingView(R.id.dashboardTariffIcon)
        ViewBindings.findChildViewById<TextView>(view, R.id.dashboardTariffLabel)
            ?: missingView(R.id.dashboardTariffLabel)
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.titleView)
            ?: missingView(R.id.titleView)
        ViewBindings.findChildViewById<TextView>(view, R.id.dashboardTariffName)
            ?: missingView(R.id.dashboardTariffName)
        ViewBindings.findChildViewById<TextView>(view, R.id.dashboardTariffTerm)
            ?: missingView(R.id.dashboardTariffTerm)
        ViewBindings.findChildViewById<TextView>(view, R.id.dashboardTariffType)
            ?: missingView(R.id.dashboardTariffType)
        val spinnerLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.dashboardTariffSpinnerLayout)
            ?: missingView(R.id.dashboardTariffSpinnerLayout)
        val dashboardTariffSpinnerLocation =
            ViewBindings.findChildViewById<PowerSpinnerView>(view, R.id.dashboardTariffSpinnerLocation)
                ?: missingView(R.id.dashboardTariffSpinnerLocation)
        val sixthView = ViewBindings.findChildViewById<PowerSpinnerView>(view, R.id.sixthView)
            ?: missingView(R.id.sixthView)
        ViewBindings.findChildViewById<TextView>(view, R.id.noteView)
            ?: missingView(R.id.noteView)
        val eighthView = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.eighthView)
            ?: missingView(R.id.eighthView)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.tabLayout)
            ?: missingView(R.id.tabLayout)
        val detailView = ViewBindings.findChildViewById<TextView>(view, R.id.detailView)
            ?: missingView(R.id.detailView)
        val fourthView = ViewBindings.findChildViewById<TextView>(view, R.id.fourthView)
            ?: missingView(R.id.fourthView)
        val fifthView = ViewBindings.findChildViewById<TextView>(view, R.id.fifthView)
            ?: missingView(R.id.fifthView)

        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        val root = view as RelativeLayout
        // Only these eleven views are kept; the other lookups served as presence checks only.
        binding = ScreenVariantBinding(
            root, firstView, secondView, titleView, spinnerLayout, dashboardTariffSpinnerLocation,
            sixthView, eighthView, detailView, fourthView, fifthView
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar back button
        binding.firstView.c.setOnClickListener {
            // Goes back to the previous back-stack entry of the parent manager.
            parentFragmentManager.popBackStack()
        }

        // The meter spinner stays closed to taps until updateSpinnerState emits true.
        binding.sixthView.isClickable = false

        // Initialize with Home
        val lineChartFragment = LineChartScreen.newInstance(caNumber)
        // The first chart is tagged "HomeScreen", while later "H" switches tag it "H".
        parentFragmentManager.beginTransaction()
            .replace(binding.secondView.id, lineChartFragment, "HomeScreen")
            .commit()

        // fifthView selects the line chart, fourthView "D" and detailView "B".
        binding.fifthView.setOnClickListener {
            switchChartTab("H")
        }

        binding.fourthView.setOnClickListener {
            switchChartTab("D")
        }

        binding.detailView.setOnClickListener {
            switchChartTab("B")
        }

        // Shows yesterday's formatted date until totalGraphOutput emits a replacement.
        binding.titleView.text = viewModel.formatDate(DateUtils.getYesterDate("yyyyMMdd"))

        // A tap on this view closes both spinner popups.
        binding.eighthView.setOnClickListener {
            binding.dashboardTariffSpinnerLocation.dismiss()
            binding.sixthView.dismiss()
        }

        // viewModel components
        val language = Language.fromTag(LocaleManager.currentLanguage).tag()
        // Network work runs on the schedulers that applySchedulers sets. materialize wraps each
        // item, the error and the completion as Notification values for TncDataObserver.
        RxUtils.silentErrors(
            RxUtils.applySchedulers(viewModel.clpServiceV2.getTncData(language)).materialize()
        ).subscribe(TncDataObserver(viewModel)).addTo(disposeBag)

        // Asks the view model for data for yesterday's date.
        viewModel.output.updateQuery.accept(yesterdayDate)

        viewModel.output.totalGraphOutput.subscribe { date ->
            binding.titleView.text = date
        }.addTo(disposeBag)

        // A location update passes null for meters, so the meter spinner keeps its items.
        viewModel.output.graphTariffTerms.subscribe { locations ->
            updateSpinners(locations, null)
        }.addTo(disposeBag)

        // A meter update passes null for locations, so the location spinner keeps its items.
        viewModel.output.graphTariffRecord.subscribe { meters ->
            updateSpinners(null, meters)
        }.addTo(disposeBag)


        // Toggles whether the meter spinner can be opened.
        viewModel.output.updateSpinnerState.subscribe {state->
            binding.sixthView.isClickable = state
        }.addTo(disposeBag)
    }


    /**
     * Restyles the three tab labels and swaps the chart. For example, "D" gives fourthView
     * center_selected_background with white text, greys the other two, and replaces the container
     * with BarChartScreen("D", caNumber) tagged "D". Any other string does nothing.
     */
    internal fun switchChartTab(tab: String) {

        when (tab) {
            "H" -> {
                selectedTab = "H"
                // The left label uses left_background when selected and left_misc_background
                // otherwise, while the center and right labels use their *_selected_background
                // drawables when selected.
                binding.fifthView.setBackgroundResource(R.drawable.left_background)
                binding.fourthView.setBackgroundResource(R.drawable.center_background)
                binding.detailView.setBackgroundResource(R.drawable.right_background)

                binding.fifthView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.fourthView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                binding.detailView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))

                // A new fragment is made on every call, so tapping the active tab again rebuilds
                // its chart.
                val lineChartFragment = LineChartScreen.newInstance(caNumber)
                parentFragmentManager.beginTransaction()
                    .replace(binding.secondView.id, lineChartFragment, selectedTab)
                    .commit()
            }
            "B" -> {
                selectedTab = "B"
                binding.fifthView.setBackgroundResource(R.drawable.left_misc_background)
                binding.fourthView.setBackgroundResource(R.drawable.center_background)
                binding.detailView.setBackgroundResource(R.drawable.right_selected_background)

                binding.fifthView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                binding.fourthView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                binding.detailView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                // The same BarChartScreen serves "B" and "D", told apart by the tab it receives.
                val barChartFragment = BarChartScreen.newInstance(selectedTab,caNumber)
                parentFragmentManager.beginTransaction()
                    .replace(binding.secondView.id, barChartFragment, selectedTab)
                    .commit()
            }
            "D" -> {
                selectedTab = "D"
                binding.fifthView.setBackgroundResource(R.drawable.left_misc_background)
                binding.fourthView.setBackgroundResource(R.drawable.center_selected_background)
                binding.detailView.setBackgroundResource(R.drawable.right_background)

                binding.fifthView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                binding.fourthView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.detailView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))

                val barChartFragment = BarChartScreen.newInstance(selectedTab, caNumber)
                parentFragmentManager.beginTransaction()
                    .replace(binding.secondView.id, barChartFragment, selectedTab)
                    .commit()
            }
        }
    }


    /**
     * Updates the location and meter spinners with fetched data
     */
    private fun updateSpinners(
        locationList: List<LocationListBean>?,
        meterList: List<LocationListBean>?
    ) {

        // A null or empty list leaves the location spinner untouched.
        locationList?.let { locations ->
            if (locations.isNotEmpty()) {
                val locationLists = locations
                // The prompt comes first, followed by each non-null locationDesc. For example,
                // descriptions ["A", null, "B"] give [prompt, "A", "B"], so spinner positions need
                // not match list indexes, and selection therefore matches by text.
                val locationArray = ArrayList<String>().apply {
                    add(LanguageStrings.getString(R.string.dashboard_select_loc))
                    locationLists.forEach { loc -> loc.locationDesc?.let { add(it) } }
                }

                val locationAdapter = SpinnerItemAdapter(binding.dashboardTariffSpinnerLocation).apply {
                    items = locationArray
                }

                // Hint and text both show the prompt until the user picks an item.
                binding.dashboardTariffSpinnerLocation.hint = LanguageStrings.getString(R.string.dashboard_select_loc)
                binding.dashboardTariffSpinnerLocation.text = LanguageStrings.getString(R.string.dashboard_select_loc)
                binding.dashboardTariffSpinnerLocation.setSpinnerAdapter(locationAdapter)

                binding.dashboardTariffSpinnerLocation.setOnSpinnerOutsideTouchListener { _, _ ->
                    binding.dashboardTariffSpinnerLocation.dismiss()
                }
                // The listener captures this locationList, so matching uses the list from the
                // latest update.
                binding.dashboardTariffSpinnerLocation.setOnSpinnerItemSelectedListener { _, _, _, newItem: String ->
                    handleSpinnerSelection(newItem, locationList)
                }
            }
        }


        // Update meter spinner
        meterList?.let { meters ->
            if (meters.isNotEmpty()) {
                // Built the same way as the location items, from non-null meterNumber values.
                val meterArray = ArrayList<String>().apply {
                    add(LanguageStrings.getString(R.string.home_select_meter))
                    meters.forEach { meter -> meter.meterNumber?.let { add(it) } }
                }

                // The meter spinner takes plain items rather than the custom adapter used for
                // locations.
                binding.sixthView.setItems(meterArray)
                // Ties the spinner popup to this screen's lifecycle.
                binding.sixthView.lifecycleOwner = this@DashboardScreen
                binding.sixthView.hint = LanguageStrings.getString(R.string.home_select_meter)
                binding.sixthView.text = LanguageStrings.getString(R.string.home_select_meter)
                // The listener captures this meterList, so picks are matched against the latest
                // meters.
                binding.sixthView.setOnSpinnerItemSelectedListener { _, _, _, newItem: String ->
                    handleSpinnerSelection(newItem, meterList)
                }
            }
        }
    }

    /**
     * Handles spinner item selection
     */
    private fun handleSpinnerSelection(selectedItem: String, dataList: List<LocationListBean>?) {
        // The prompt strings are fetched on every call and compared by equality. Picking a prompt
        // emits the prompt text itself, and an empty selection emits nothing.
        when (selectedItem) {
            "" -> return
            LanguageStrings.getString(R.string.dashboard_select_loc) -> {
                viewModel.output.updateSelectedSpinner.accept(LanguageStrings.getString(R.string.dashboard_select_loc))
            }
            LanguageStrings.getString(R.string.home_select_meter) -> {
                viewModel.output.updateSelectedSpinner.accept(LanguageStrings.getString(R.string.home_select_meter))
            }
            else -> {
                // Every entry whose locationDesc equals the selected text emits its locationID, and
                // every entry whose meterNumber equals it emits that meter number, so duplicates
                // emit more than once and no match emits nothing.
                dataList?.onEach { location ->
                    if (selectedItem == location.locationDesc) {
                        // An entry with no locationID emits "".
                        viewModel.output.updateSelectedSpinner.accept(location.locationID ?: "")
                    } else if (selectedItem == location.meterNumber) {
                        viewModel.output.updateSelectedSpinner.accept(selectedItem)
                    }
                }
            }
        }
    }

}

/** The FIT dashboard's page text (AEM feed-in tariff dashboard fragment). */
private fun api.ApiService.getTncData(language: String) = getFitDashboardPageInfo(language)

/** A stream whose error ends it quietly. */
private fun <T> RxUtils.silentErrors(source: io.reactivex.Observable<T>): io.reactivex.Observable<T> =
    source.onErrorResumeNext(io.reactivex.Observable.empty())
