/*
 * Screen that shows a vertical list of section components and serves as its own adapter's listener
 * for building and filling rows. onViewCreated attaches a LinearLayoutManager and a
 * MoveInListAdapter to the RecyclerView, registers this screen as the listener, and feeds the
 * adapter's update consumer from an Rx stream kept in disposeBag. onCreateViewHolder builds a row
 * for a view type through SectionComponent. onBindViewHolder fills it: progress rows get four
 * texts and a tap that opens the detail route, and button rows bind themselves.
 */
package com.belvavex.clp_revamp.modules.applicationStatus.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.rx.RxUtils
import app.ui.binding.RelativeListBinding
import com.belvavex.clp_revamp.baseClass.BaseScreen
import app.movein.list.Cell as GenericRecycleViewCell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import com.belvavex.clp_revamp.modules.applicationStatus.components.ApplicationProgressView
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.components.ButtonComponent
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

class ApplicationListScreen : BaseScreen(), GenericRecyclerViewAction<SectionComponent> {
    /**
     * Set in onCreateView and read in onViewCreated; accessing it earlier throws.
     */
    private lateinit var screenApplicationListBinding: RelativeListBinding

    override fun isShowNavBar() = true

    override fun leftBarType() = LeftBarType.Back

    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, cell: SectionComponent) {
        val fullItemView = holder.rootView

        // The row kind is chosen by the runtime class of the holder's root view, and a view of
        // neither kind is left untouched.
        if (fullItemView is ApplicationProgressView) {
            holder.applyMargins(16, 16, 16, 16)
            // Only ApplicationProgressItem cells set the texts, so any other cell bound to a
            // recycled progress view keeps whatever text that view showed before.
            when (cell) {
                is SectionComponent.ApplicationProgressItem -> {
                    fullItemView.binding.refNumberText.text = cell.refNumber
                    fullItemView.binding.dateText.text =
                        DateUtils.dateToString(cell.submissionDate, "d MMM yyyy")
                    fullItemView.binding.typeText.text = cell.applicationType
                    fullItemView.binding.statusText.text = cell.applicationStatus
                }
                else -> {}
            }

            // Any tap on the whole row opens the status screen; each bind replaces the row's
            // click listener.
            fullItemView.setOnClickListener { navigateToDetailStatusScreen() }
        }

        // Button rows get the same margins as progress rows and hand the raw cell to the
        // component, which fills itself.
        if (fullItemView is ButtonComponent) {
            holder.applyMargins(16, 16, 16, 16)
            fullItemView.bindSectionComponent(cell)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(2131558733, container, false)
        // Only the RecyclerView is looked up here, and a missing one fails creation with a
        // NullPointerException that names its resource.
        val listView = ViewBindings.findChildViewById<RecyclerView>(root, 2131363962)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131363962)
            )
        val layout = root as RelativeLayout
        screenApplicationListBinding = RelativeListBinding(layout, listView, 2)
        return layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        // The parent is not used, and requireContext throws if the screen is not attached to a
        // context.
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A vertical layout manager that is not reversed, so the first item is drawn at the top.
        screenApplicationListBinding.listView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = MoveInListAdapter()
        screenApplicationListBinding.listView.adapter = adapter
        // The cast is unchecked, so every cell the adapter passes to onBindViewHolder must be a
        // SectionComponent, or the call fails with ClassCastException at runtime.
        adapter.listener = this as GenericRecyclerViewAction<GenericRecycleViewCell>
        // RxUtils.bind connects the observable to the adapter's update consumer. The returned
        // disposable is kept in disposeBag, and map hands on each emitted list as a new List copy
        // made by toList.
        disposeBag.add(
            RxUtils.bind(
                Observable.just(
                    emptyList<SectionComponent>()
                ).map { sections -> sections.toList() },
                adapter.updateConsumer
            )
        )
    }

    // --- Navigation ---
    private fun navigateToDetailStatusScreen() {
        // Every progress row opens the same route, because no cell data is passed along; the
        // second argument is null.
        navigator.push(
            MainRoute.DetailApplicationStatus(),
            null
        )
    }

    companion object {
        /**
         * Returns a fresh screen with no arguments bundle set.
         */
        fun newInstance() = ApplicationListScreen()
    }
}
