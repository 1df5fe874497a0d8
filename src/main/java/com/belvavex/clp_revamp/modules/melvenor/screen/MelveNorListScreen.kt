/*
 * Shows a scrollable screen whose rows come from MelveNorViewModel: a block of toggle filter
 * buttons, then primary and secondary item rows. onCreateView inflates the layout and builds the
 * binding. onViewCreated then attaches a vertical list adapter, asks the view model for the page
 * once on the first resume, and feeds its list of cells into the adapter. As rows are bound,
 * onBindViewHolder turns button and row clicks into view model inputs tied to each holder's
 * disposables. binding and adapter are lateinit, so no row can be bound before onViewCreated has
 * set them.
 */
package com.belvavex.clp_revamp.modules.melvenor.screen

import com.belvavex.clp_revamp.baseClass.BaseScreen
import androidx.lifecycle.Lifecycle.Event as ScreenLifeCycle
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorFilterView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorPrimaryItemView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorSecondaryItemView
import com.belvavex.clp_revamp.modules.melvenor.components.EcoFilterButton
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RelativeListBinding as RecyclerScreenBinding
import io.reactivex.Observable
import app.movein.list.VisibleItemTracker as EventService
import app.movein.list.Cell as GenericRecycleViewCell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInListAdapter as GenericRecyclerViewAdapter
import app.movein.list.MoveInItemViewHolder as GenericViewHolder
import org.koin.android.ext.android.inject
import io.reactivex.rxkotlin.addTo
import rx.bindTo
import extensions.observeResult as subscribeNext
import app.rx.throttleClicks
import dimensions.DimensionUtils
import melvenor.MelveNorViewModel
import melvenor.MelveNorCategory2 as LoginState

/**
 * The screen acts as the adapter's listener, so it creates and binds the rows itself.
 */
class MelveNorListScreen : BaseScreen(), GenericRecyclerViewAction<SectionComponent> {

    lateinit var binding: RecyclerScreenBinding
    lateinit var adapter: GenericRecyclerViewAdapter

    val viewModel: MelveNorViewModel by inject()
    private val errorHandler: ClpErrorHandler by inject()
    val service: Lazy<EventService> = inject()
    /**
     * This is the value sent to the view model as the page request. It is read when the first
     * resume happens, so a change made after that is never sent.
     */
    var state: LoginState = LoginState.PostLogin

    companion object {
        fun create(): MelveNorListScreen {
            val fragment = MelveNorListScreen()
            return fragment
        }
    }

    override fun barTitle(): String = LanguageStrings.getString(2131756846)

    override fun isShowNavBar(): Boolean = true

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    /**
     * Each branch builds a new MelveNorInput and binds it with the holder's disposables, so these
     * click subscriptions last as long as the holder's disposables do.
     */
    override fun onBindViewHolder(holder: GenericViewHolder, position: Int, cell: SectionComponent) {
        val itemView = holder.view
        val disposables = holder.disposables
        if (itemView is MelveNorFilterView) {
            holder.setMargins(16, 16, 16, 16)
            // Buttons are built only while the view's list is empty. A recycled filter view keeps
            // its existing buttons and their on states, and the cell's configurations are not read
            // again.
            if (itemView.buttons.isEmpty()) {
                val filterBinding = itemView.binding
                filterBinding.rowsContainer.removeAllViews()
                itemView.buttons = ArrayList()
                if (cell is SectionComponent.MelveNorFilterItem) {
                    filterBinding.title.text = LanguageStrings.getString(2131756842)
                    // Filter buttons are laid out two per row
                    var index = 0
                    var row: LinearLayout? = null
                    for (category in cell.configurations) {
                        // Example: five configurations give indices 0 to 4. New rows start at 0, 2
                        // and 4, so the three rows hold 2, 2 and 1 buttons.
                        if (index % 2 == 0) {
                            val newRow = LinearLayout(itemView.context)
                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.topMargin = DimensionUtils.dpToPx(16)
                            newRow.layoutParams = params
                            newRow.orientation = LinearLayout.HORIZONTAL
                            filterBinding.rowsContainer.addView(newRow)
                            row = newRow
                        }
                        val button = EcoFilterButton(itemView.context)
                        button.configuration = category
                        button.binding.label.text = category.category
                        itemView.buttons.add(button)
                        // row is never null here, because index 0 always creates a row first.
                        row?.addView(button)
                        index++
                    }
                }
            }
            // Click streams are rebuilt on every bind, even when the buttons are reused.
            val filterClicks = ArrayList<Observable<Unit>>()
            for (button in itemView.buttons) {
                filterClicks.add(
                    viewClicks(button)
                        .throttleClicks()
                        .doOnNext { button.on = !button.on }
                )
            }
            val inputs = MelveNorViewModel.MelveNorInput()
            // The toggle in doOnNext runs before this map, so getSelectedCategoryList sees the
            // state after the click.
            inputs.selectedFilterOption = Observable.merge(filterClicks).map { itemView.getSelectedCategoryList() }
            viewModel.bind(inputs, disposables)
        }
        if (itemView is MelveNorPrimaryItemView) {
            holder.setMargins(0, 16, 0, 16)
            itemView.setDrawTopShadow(true)
            itemView.bindItem(cell)
            val inputs = MelveNorViewModel.MelveNorInput()
            inputs.clickMelveNorItem = viewClicks(itemView).map { itemView.clickEvent }
            viewModel.bind(inputs, disposables)
        }
        if (itemView is MelveNorSecondaryItemView) {
            // Only the row at the last adapter position draws a bottom shadow. The check uses the
            // item count at bind time.
            itemView.setDrawBottomShadow(position == adapter.itemCount - 1)
            holder.setMargins(0, 16, 0, 16)
            itemView.bindItem(cell)
            val inputs = MelveNorViewModel.MelveNorInput()
            inputs.clickMelveNorItem = viewClicks(itemView).map { itemView.clickEvent }
            viewModel.bind(inputs, disposables)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(2131558786, container, false)
        // If the list view is missing from the inflated layout, this throws at once with the
        // resource's name instead of failing later when the view is used.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131363962)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131363962)
            )
        binding = RecyclerScreenBinding(root as RelativeLayout, recyclerView, 5)
        return binding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = GenericRecyclerViewAdapter()
        binding.recyclerView.adapter = adapter
        @Suppress("UNCHECKED_CAST")
        adapter.listener = this as GenericRecyclerViewAction<GenericRecycleViewCell>

        val inputs = MelveNorViewModel.MelveNorInput()
        // Only the first ON_RESUME passes take(1), so coming back to the screen does not request
        // the page again. share lets all subscribers use one upstream.
        inputs.melveNorListPage = screenLifeCycle.events
            .filter { it == ScreenLifeCycle.ON_RESUME }
            .take(1)
            .map { state }
            .share()

        viewModel.bind(inputs, disposeBag)

        // The handler is given this screen before the error output is subscribed.
        errorHandler.setScreen(this)
        viewModel.outputs.errorMessage
            .subscribe { errorHandler.handleError(Throwable()) }
            .addTo(disposeBag)

        // The cell list is copied into a mutable list for the adapter's update consumer. This
        // subscription is made before the full refresh below.
        disposeBag.add(
            viewModel.outputs.melveNorTableViewCellTypes
                .map { it.toMutableList() }
                .bindTo(adapter.updateConsumer)
        )

        // Every emission of the cell list redraws the whole list.
        viewModel.outputs.melveNorTableViewCellTypes
            .subscribe { adapter.notifyDataSetChanged() }
            .addTo(disposeBag)

        // Reading service.value creates the lazily injected service, and subscribing starts its
        // events. The values it emits are ignored.
        service.value.events
            .subscribeNext { }
            .addTo(disposeBag)
    }
}
