/*
 * A screen that collects an account number in a single-cell list and returns to the previous
 * screen once the view model yields a non-empty account id. The AddAccount cell's input accepts at
 * most 11 characters. Text changes drive the next button's enabled state through the view model,
 * and a tap sends the current text as nextTap. The view model then reports loading, input error,
 * message and account id, and each is reflected on the cell. Errors go to the shared error
 * handler, and this screen also handles two account-association error groups itself by showing a
 * localized message under the input.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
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
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorUtils
import com.belvavex.clp_revamp.modules.common.errors.isClpErrorArray
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.profile.components.AddAccountView
import databinding.ScreenListBinding
import errorhandler.CustomErrorHandler
import rxutils.applyDefaults as applySchedulers
import extensions.bindState
import extensions.bindText
import extensions.bindTo
import extensions.dependencyGraph
import extensions.disposedBy
import extensions.subscribeNext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.movein.list.Cell as GenericRecycleViewCell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInListAdapter as GenericRecyclerViewAdapter
import layout.GenericRecyclerViewHolder
import rx.view.ViewClickObservable
import rxwidget.TextChangesObservable
import viewmodels.AddAccountViewModel

class AddAccountScreen : BaseScreen(), GenericRecyclerViewAction<SectionComponent>, CustomErrorHandler {

    override fun barTitle(): String {
        return localized(R.string.add_account)
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    private val viewModel: AddAccountViewModel by lazy {
        dependencyGraph().scope.get(AddAccountViewModel::class, null)
    }

    private val errorHandler: ClpErrorHandler by lazy {
        dependencyGraph().scope.get(ClpErrorHandler::class, null)
    }

    val interactor: ClpCommonInteractor by lazy {
        dependencyGraph().scope.get(ClpCommonInteractor::class, null)
    }

    lateinit var binding: ScreenListBinding

    /**
     * Only holders whose view is an AddAccountView are handled. The text and label setup runs only
     * for SectionComponent.AddAccount cells, but the inputs and output subscriptions below are
     * wired for any cell bound to an AddAccountView.
     */
    override fun onBindViewHolder(holder: GenericRecyclerViewHolder, position: Int, cell: SectionComponent) {
        when (holder.view) {

            is AddAccountView -> {
                holder.setMargins(0, 0, 0, 0)

                val addAccountView = holder.view as AddAccountView

                if (cell is SectionComponent.AddAccount) {
                    addAccountView.binding.run {
                        accountInput.setTitle(localized(R.string.enter_account_number))
                        // This adds an 11-character cap alongside any filters the field already
                        // has, and does not replace them.
                        accountInput.textField.filters =
                            accountInput.textField.filters + InputFilter.LengthFilter(11)
                        // Only text that is exactly 11 characters long is pushed into
                        // accountNumber, so partial input never reaches it. Because of the length
                        // filter, 11 is also the longest text the field can hold.
                        TextChangesObservable(accountInput.textField)
                            .filter { it.length == 11 }
                            .applySchedulers()
                            .bindText(addAccountView.accountNumber)
                            .disposedBy(addAccountView.disposeBag)

                        // On an Enter key-down, the current text is pushed into accountNumber
                        // whatever its length, so Enter can submit fewer than 11 characters.
                        // Returning false leaves the key event unconsumed, so the field still
                        // handles it.
                        accountInput.textField.setOnKeyListener { _, keyCode, event ->
                            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                                addAccountView.accountNumber.accept(accountInput.textField.text.toString())
                            }
                            false
                        }
                        orSeparator.setTitle(localized(R.string.or))
                        viewAccountButton.setText(localized(R.string.view_account))
                        nextButton.setText(localized(R.string.next))
                    }
                }

                //Input from UI
                val inputs = AddAccountViewModel.Input()
                // Each tap is mapped to the field's text at the moment of the tap. share() makes
                // every subscriber of nextTap use a single upstream subscription to the button.
                inputs.nextTap = ViewClickObservable(addAccountView.binding.nextButton)
                    .map { (holder.view as AddAccountView).binding.accountInput.textField.text.toString() }
                    .share()

                // Subscriptions made by transform here are tied to the holder's disposeBag, not
                // the screen's, so they live only as long as this holder's binding.
                viewModel.transform(inputs, holder.disposeBag)

                // Any non-empty text pushes true into buttonEnabled, and clearing the field pushes
                // false. This means the next button is enabled before 11 digits are typed.
                TextChangesObservable(addAccountView.binding.accountInput.textField)
                    .map { it.isNotEmpty() }
                    .bindState(viewModel.output.buttonEnabled)
                    .disposedBy(holder.disposeBag)

                // Each output maps straight onto the cell. For example, buttonEnabled false sets
                // the button disabled, and a non-empty inputError marks the input as an error. The
                // comparison with true sends only an exact true to setLoading and anything else to
                // resetLoading. Empty account ids are dropped, and the rest switch to the main
                // thread. Each id is mapped to isAdded at that moment, so the back stack is popped
                // only while the fragment is still attached; parentFragmentManager would throw
                // otherwise.
                holder.disposeBag.addAll(
                    viewModel.output.buttonEnabled.subscribe { enable ->
                        (holder.view as AddAccountView).binding.nextButton.disabled = !enable
                    },
                    viewModel.output.inputError.map { it.isNotEmpty() }.subscribe { hasError ->
                        (holder.view as AddAccountView).binding.accountInput.isError = hasError
                    },
                    viewModel.output.loading.map { it == true }.subscribe { loading ->
                        if (loading) {
                            (holder.view as AddAccountView).binding.nextButton.setLoading()
                        } else {
                            (holder.view as AddAccountView).binding.nextButton.resetLoading()
                        }
                    },
                    //Input from ViewModel
                    viewModel.output.accountId
                        .filter { it.isNotEmpty() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { Observable.just(isAdded) }
                        .share()
                        .filter { it }
                        .subscribe { parentFragmentManager.popBackStack() }
                )
                // Any message from the view model, including those pushed by handleError below, is
                // shown as the input's error text.
                viewModel.output.message.subscribeNext { message ->
                    (holder.view as AddAccountView).binding.accountInput.error = message
                }.disposedBy(holder.disposeBag)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.add_account_screen, container, false)
        // A layout without recycler_view fails here with its resource name instead of producing a
        // broken binding.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recycler_view))
            )
        val root = view as RelativeLayout
        binding = ScreenListBinding(root, recyclerView, 1)
        return root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericRecyclerViewHolder {
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = GenericRecyclerViewAdapter()
        binding.recyclerView.adapter = adapter
        // The adapter works with the base cell type; this screen only handles SectionComponent cells.
        @Suppress("UNCHECKED_CAST")
        adapter.action = this as GenericRecyclerViewAction<GenericRecycleViewCell>

        // Each item list from the view model is pushed into the adapter's cells, and the
        // subscription is held by the screen's disposeBag.
        disposeBag.add(viewModel.output.items.map { it.items }.bindTo(adapter.cells))

        val inputs = AddAccountViewModel.Input()
        // ON_CREATE reaches the screen's lifecycle module in super.onViewCreated, before this subscribes.
        inputs.load = screenLifeCycle.events
            .filter { it == Lifecycle.Event.ON_START }
            .applySchedulers()
            .take(1)
        // The screen-level transform receives only the load trigger, and its subscriptions are
        // bound to the screen's disposeBag.
        viewModel.transform(inputs, disposeBag)

        errorHandler.setScreen(this)
        // The screen is registered before errors are bound, so the handler has it when the first
        // error arrives.
        viewModel.output.errors.bindTo(errorHandler.handleError).disposedBy(disposeBag)

        // This registers the handleError method below as this screen's custom handler with the
        // error handler.
        errorHandler.setCustomErrorHandler(this)
    }

    /**
     * Returns true after pushing a localized message into output.message when the error matches
     * either ClpErrorUtils group; the field then shows it as the input error. Any other error
     * returns false and is left to the shared handler. The first group is checked before the
     * second.
     */
    override fun handleError(error: Throwable): Boolean {

        when {
            error.isClpErrorArray(ClpErrorUtils.secondaryAssociationValidateErrors) -> {
                viewModel.output.message.accept(localized(R.string.secondary_association_validate_errors))
                return true
            }
            error.isClpErrorArray(ClpErrorUtils.secondaryAssociationValidateNoEmailCodes) -> {
                viewModel.output.message.accept(localized(R.string.secondary_association_validate_no_email_errors))
                return true
            }
        }

        return false
    }

    companion object {
        /**
         * Unlike the activity log factory, this one sets no arguments bundle.
         */
        fun create(): AddAccountScreen {
            return AddAccountScreen()
        }
    }

}
