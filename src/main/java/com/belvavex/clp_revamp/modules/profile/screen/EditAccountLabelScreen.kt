/*
 * Shows a vertical list of section cells supplied by AccountManageViewModel and connects each
 * AddMobileView row's text field and button back to that same view model. onViewCreated sets up
 * the adapter and pushes every sections emission into it. It also sends a one-shot init signal on
 * the first ON_RESUME and routes error output to the injected error handler. When a row is bound,
 * its text changes feed inputAccountLabel and its button clicks emit the accountName/label pair,
 * while addButtonEnabled and labelError drive the button and the field. Those row subscriptions
 * live in the holder's disposables, not the screen's disposeBag.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.profile.components.AddMobileView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.ActivityEvent
import app.profile.binding.EditAccountLabelBinding as RelativeListBinding
import app.profile.addButtonEnabled
import app.profile.labelError
import app.profile.sections
import app.profile.error
import androidx.lifecycle.Lifecycle
import io.reactivex.rxkotlin.addTo
import extensions.bind
import extensions.mapToUnit
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import org.koin.android.ext.android.inject
import app.profile.AccountManageViewModel

class EditAccountLabelScreen : BaseScreen(), GenericRecyclerViewAction<Cell> {

    lateinit var binding: RelativeListBinding

    var label: String = ""
    /**
     * Starts empty and is never assigned in this class, yet it is the first half of every
     * submitted pair.
     */
    var accountName: String = ""
    val viewModel by inject<AccountManageViewModel>()
    val errorHandler: ClpErrorHandler by inject()

    companion object {
        fun newInstance() = EditAccountLabelScreen()
    }

    override fun barTitle(): String {
        return LanguageStrings[R.string.key_edit_label]
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, cell: Cell) {
        // Unchecked cast: every cell given to this adapter must be a SectionComponent, or binding
        // throws ClassCastException.
        val sectionComponent = cell as SectionComponent
        // Only AddMobileView rows get wired; any other row type is left as onCreateViewHolder
        // built it.
        when (holder.rootView) {
            is AddMobileView -> {
                holder.applyMargins(16, 0, 16, 0)

                holder.rootView.bindSection(sectionComponent)

                // A fresh Input is built on each bind, so a recycled holder calls viewModel.bind
                // again, tied to that holder's disposables.
                val input = AccountManageViewModel.Input()
                input.inputAccountLabel =
                    holder.rootView.binding.inputView.textField.textChanges()
                        .map { it.toString() }
                input.submitLabel = holder.rootView.binding.addButton.clicks()
                    .map {
                        // label is overwritten with the field's text at click time, just before
                        // the pair is emitted.
                        label = holder.rootView.binding.inputView.textField.text.toString()
                        // share() multicasts the clicks, so one click listener serves every
                        // subscriber inside the view model instead of each subscription installing
                        // its own.
                        accountName to label
                    }.share()
                viewModel.bind(input, holder.disposables)

                val enabledDisposable = viewModel.output.addButtonEnabled
                    .subscribe {
                        holder.rootView.binding.addButton.isEnabled = it
                    }
                holder.disposables.addAll(
                    enabledDisposable,
                    // the rule's message shows under the field; an empty one hides it
                    viewModel.output.labelError
                        .subscribe {
                            holder.rootView.binding.inputView.errorMessage = it
                        }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RelativeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = MoveInListAdapter()
        binding.listView.adapter = adapter
        // With this screen as the listener, the adapter creates rows through onCreateViewHolder
        // and fills them through onBindViewHolder.
        adapter.listener = this

        // collectComponents flattens each sections emission before the adapter consumes it;
        // disposeBag ends the subscription with the screen.
        disposeBag.add(
            viewModel.output.sections.map { it.collectComponents() }.bind(adapter.updateConsumer)
        )
        val input = AccountManageViewModel.Input()
        // take(1) makes the init signal fire only on the first resume, so coming back to the
        // screen does not send it again.
        input.editLabelScreenInit = screenLifeCycle.events.filter {
            it == Lifecycle.Event.ON_RESUME
        }.mapToUnit().take(1)
        viewModel.bind(input, disposeBag)

        // The screen is registered before the error stream is bound, so the first error is already
        // handled against this screen.
        errorHandler.setScreen(this@EditAccountLabelScreen)
        viewModel.output.error.bind(errorHandler.handleError).addTo(disposeBag)
    }
}
