/*
 * A screen that shows a vertical list of sections produced by MelveNorViewModel. onCreateView
 * builds the binding. onViewCreated then attaches a MoveInListAdapter with this screen as its
 * listener, feeds the view model a one-shot resume event, and pushes each emitted section list
 * into the adapter. The adapter calls back into onCreateViewHolder and onBindViewHolder. These
 * configure card and profile rows, wire button clicks, and hand the Deals and EarnPoints
 * horizontal lists to the two injected VisibleItemTracker fields. Screen-wide subscriptions live
 * in disposeBag, while per-row subscriptions live in each holder's disposables.
 */
package com.belvavex.clp_revamp.modules.melvenor.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.melvenor.callbacks.ComponentListCopier
import app.melvenor.callbacks.MelveNorCardClickHandler
import app.melvenor.callbacks.MelveNorUrlOpener
import app.melvenor.callbacks.HorizontalImpressionLogger
import app.melvenor.callbacks.HorizontalImpressionTracker
import app.melvenor.callbacks.OnResumeMatcher
import cards.EcoFeedCardType as EcoFeedCategory
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.toThousandSeparator
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorCardView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorProfileView
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatus
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.RelativeListBinding
import melvenor.MelveNorViewModel
import io.reactivex.rxkotlin.addTo
import extensions.bind
import extensions.tapOnce
import extensions.unsafeCast
import app.common.language.LanguageManager
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.Cell as MoveInComponent
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.movein.list.VisibleItemTracker
import org.koin.android.ext.android.inject

class MelveNorScreen() : BaseScreen(), GenericRecyclerViewAction<MoveInComponent> {

    /**
     * Set in onCreateView; since it is lateinit, touching it earlier throws instead of returning
     * null.
     */
    lateinit var binding: RelativeListBinding
    private val melveNorViewModel: MelveNorViewModel by inject()
    val commonInteractor: ClpCommonInteractor by inject()
    private val errorHandler: ClpErrorHandler by inject()
    private val serviceProvider: LanguageManager by inject()
    /**
     * Backs the horizontal list of Deals cards; its bindItems stream drives
     * HorizontalImpressionTracker in onViewCreated.
     */
    private val dealsAdapter: VisibleItemTracker by inject()
    /**
     * Backs the horizontal list of EarnPoints cards; its bindItems stream drives
     * HorizontalImpressionLogger in onViewCreated.
     */
    private val earnPointsAdapter: VisibleItemTracker by inject()

    companion object {
        fun create() = MelveNorScreen()
    }

    override fun barTitle(): String = LanguageStrings.getString(R.string.melveNor_title)

    override fun isShowNavBar() = true

    override fun leftBarType() = LeftBarType.Back

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_list_relative_layout, container, false)
        // findChildViewById returns null when the layout lacks listView, so the failure names the
        // missing resource instead of surfacing later.
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listView)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.listView)}")
        // Assumes the inflated layout's root is a RelativeLayout; any other root type throws
        // ClassCastException here.
        val root = view as RelativeLayout
        binding = RelativeListBinding(root, listView, 0)
        return root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        // The row view type chosen by the adapter decides which row view SectionComponent builds.
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }

    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, cell: MoveInComponent) {
        // Shadows the parameter with a SectionComponent cast; a cell of any other type throws
        // here.
        val cell = cell as SectionComponent
        val itemView = holder.rootView
        if (itemView is MelveNorCardView) {
            holder.setMargins(16, 16, 0, 16)
            itemView.bindSection(cell)

            // Tied to holder.disposables rather than disposeBag, so the click subscription is
            // scoped to this row holder.
            itemView.binding.btnOther.clicks()
                .subscribe(MelveNorCardClickHandler(cell, this))
                .addTo(holder.disposables)

            when (cell) {
                is SectionComponent.MelveNorCardItem -> {
                    // Only Deals and EarnPoints cards get their horizontal list bound here; other
                    // card types leave it untouched.
                    if (cell.cardType == EcoFeedCategory.Deals) {
                        dealsAdapter.bind(itemView.binding.horizontalRecyclerView, cell.items as Array<Any>, holder.disposables)
                    }

                    if (cell.cardType == EcoFeedCategory.EarnPoints) {
                        earnPointsAdapter.bind(itemView.binding.horizontalRecyclerView, cell.items as Array<Any>, holder.disposables)
                    }
                }
                else -> {}
            }
        }
        if (itemView is MelveNorProfileView) {
            holder.setMargins(16, 16, 0, 16)

            // Only one of the linked, unlinked and linked-before sections is shown
            if (cell is SectionComponent.MelveNorProfileItem) {
                val profileBinding = itemView.binding
                // Exactly one of the three sub-views is made visible per status, so a recycled row
                // never keeps a stale section.
                when (val status = cell.status) {
                    is VelvivelPointStatus.Linked -> {
                        profileBinding.linkedView.visibility = View.VISIBLE
                        profileBinding.unlinkedView.visibility = View.GONE
                        profileBinding.linkedBeforeView.visibility = View.GONE
                        // Points are formatted with thousand separators before display.
                        profileBinding.tvVelvivelPoint.text = status.velvivelPoint.toThousandSeparator()
                        profileBinding.tvEmail.text = status.email
                    }
                    is VelvivelPointStatus.Unlinked -> {
                        profileBinding.linkedView.visibility = View.GONE
                        profileBinding.unlinkedView.visibility = View.VISIBLE
                        profileBinding.linkedBeforeView.visibility = View.GONE
                    }
                    is VelvivelPointStatus.LinkedBefore -> {
                        profileBinding.linkedView.visibility = View.GONE
                        profileBinding.unlinkedView.visibility = View.GONE
                        profileBinding.linkedBeforeView.visibility = View.VISIBLE
                    }
                }
            }

            // These four click streams are wired for every profile row, whatever its status; the
            // second MelveNorUrlOpener argument tells the buttons apart.
            holder.disposables.addAll(
                    itemView.binding.btnLinkedCheckPoint.clicks()
                            .subscribe(MelveNorUrlOpener(this, 0)),
                    itemView.binding.btnUnlinkedRegister.clicks()
                            .subscribe(MelveNorUrlOpener(this, 1)),
                    itemView.binding.btnLinkedBeforeCheckPoint.clicks()
                            .subscribe(MelveNorUrlOpener(this, 2)),
                    itemView.binding.unlinkedViewLoginLabel.clicks()
                            .subscribe(MelveNorUrlOpener(this, 3))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listView.layoutManager = LinearLayoutManager(context)

        val adapter = MoveInListAdapter()
        binding.listView.adapter = adapter
        // Without this listener the adapter could not call onCreateViewHolder and onBindViewHolder
        // on this screen.
        adapter.listener = this

        val input = MelveNorViewModel.MelveNorInput()
        // Only resume events pass the filter, and take(1) keeps just the first, so the page input
        // fires once per view rather than on every resume. share() lets all view-model subscribers
        // reuse that single upstream.
        input.melveNorPage = screenLifeCycle.events
                .filter(OnResumeMatcher)
                .take(1).unsafeCast()
                .share()
        // Inputs are bound before the outputs below are subscribed.
        melveNorViewModel.bind(input, disposeBag)

        // The screen is registered before any error emission can reach handleError.
        errorHandler.setScreen(this)
        // Each error emission makes one call to the handler.
        melveNorViewModel.output.errors
                .subscribe { errorHandler.handleError(Throwable()) }
                .addTo(disposeBag)

        disposeBag.add(
                melveNorViewModel.output.sections
                        .map(ComponentListCopier.listCopy)
                        .bind(adapter.updateConsumer)
        )

        // Deals impressions go through tapOnce, so HorizontalImpressionTracker is not repeated for
        // every bind emission.
        dealsAdapter.bindItems.tapOnce(HorizontalImpressionTracker)
                .addTo(disposeBag)

        // EarnPoints uses the same pattern, with HorizontalImpressionLogger as the callback.
        earnPointsAdapter.bindItems.tapOnce(HorizontalImpressionLogger)
                .addTo(disposeBag)
    }
}
