/*
 * A screen that shows a vertical list of section cells supplied by the activity log view model,
 * under a localized title with a back button. onCreateView builds the binding, and onViewCreated
 * reads it, so that order is required. onViewCreated connects an adapter that calls back into this
 * screen, pushes each item list from the view model into it, and sends a single load trigger. View
 * model errors go to the shared error handler, which is given this screen first.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.localized
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.profile.components.OptionItemView
import app.profile.binding.ScreenListBinding
import app.rx.applySchedulers
import rx.bindTo
import extensions.dependencyGraph
import rx.disposeWith as disposedBy
import app.movein.list.Cell as GenericRecycleViewCell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInListAdapter as GenericRecyclerViewAdapter
import app.movein.list.MoveInItemViewHolder as GenericRecyclerViewHolder
import viewmodels.ActivityLogViewModel

class ActivityLogScreen : BaseScreen(), GenericRecyclerViewAction<SectionComponent> {

    override fun barTitle(): String {
        return localized(R.string.activity_log)
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    private val viewModel: ActivityLogViewModel by lazy {
        dependencyGraph().scope.get(ActivityLogViewModel::class, null)
    }

    private val errorHandler: ClpErrorHandler by lazy {
        dependencyGraph().scope.get(ClpErrorHandler::class, null)
    }

    lateinit var binding: ScreenListBinding

    /**
     * Only holders whose root view is an OptionItemView are bound, and other view types are
     * ignored. Each bind calls transform with a fresh, empty Input and the holder's own
     * disposables, so whatever it subscribes lives as long as that holder's bag.
     */
    override fun onBindViewHolder(holder: GenericRecyclerViewHolder, position: Int, cell: SectionComponent) {
        when (holder.rootView) {
            is OptionItemView -> {
                holder.applyMargins(0, 0, 0, 0)
                (holder.rootView as OptionItemView).bindSection(cell)
                viewModel.transform(ActivityLogViewModel.Input(), holder.disposables)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_log_screen, container, false)
        // findChildViewById returns null when the inflated layout has no recycler_view. Throwing
        // here, with the resource name, makes that layout mismatch fail at once and not at first
        // use of the binding.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recycler_view))
            )
        // The cast requires the layout root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        val root = view as RelativeLayout
        binding = ScreenListBinding(root, recyclerView, 0)
        return root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericRecyclerViewHolder {
        // The viewType chosen by the adapter is passed straight to SectionComponent, which picks
        // the view the holder wraps.
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = GenericRecyclerViewAdapter()
        binding.recyclerView.adapter = adapter
        // The adapter works with the base cell type; this screen only handles SectionComponent cells.
        @Suppress("UNCHECKED_CAST")
        adapter.listener = this as GenericRecyclerViewAction<GenericRecycleViewCell>

        // Each emission of the items output is unwrapped to its list and fed to the adapter. The
        // subscription is kept in the screen's disposeBag.
        disposeBag.add(viewModel.output.items.map { it.items }.bindTo(adapter.updateConsumer))

        val input = ActivityLogViewModel.Input()
        // Load fires at most once, on the first ON_START event; take(1) then completes the
        // stream. ON_CREATE reaches the screen's lifecycle module in super.onViewCreated, before this subscribes.
        input.load = screenLifeCycle.events
            .filter { it == Lifecycle.Event.ON_START }
            .applySchedulers()
            .take(1)
        viewModel.transform(input, disposeBag)

        // The screen is registered before the errors subscription below, so the handler already
        // has it when the first error arrives.
        errorHandler.setScreen(this)
        viewModel.output.errors.subscribe { errorHandler.handleError(it) }.disposedBy(disposeBag)
    }

    companion object {
        /**
         * The factory attaches an empty arguments bundle, so arguments is non-null for this
         * screen.
         */
        fun create(): ActivityLogScreen {
            return ActivityLogScreen().apply {
                arguments = Bundle()
            }
        }
    }
}
