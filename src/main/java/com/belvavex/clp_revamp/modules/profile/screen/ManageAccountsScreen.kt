/*
 * Shows account rows in a RecyclerView and, through GenericRecyclerViewAction, creates and binds
 * each row for MoveInListAdapter. Each emission of the view model's cells output is reshaped by
 * ProfileActionFunction and pushed into the adapter. Account-card and button rows get their own
 * Input, bound to the view model with the holder's disposables, so their taps feed route events.
 * An init signal goes out on lifecycle events accepted as resumes. Toast, result and error outputs
 * go to their handlers under the screen's disposeBag.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import analytics.wrapButton
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.ui.binding.RelativeListBinding
import app.profile.callbacks.AccountLimitDialogLambda
import app.profile.callbacks.IsResumeEventCheck
import app.profile.callbacks.ManageAccountsResultHandler
import app.profile.callbacks.ManageAccountsToastHandler
import app.profile.callbacks.ProfileActionFunction
import app.profile.callbacks.ProfileMenuLambda
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.profile.components.AssociatedAccountsCardView
import com.belvavex.clp_revamp.modules.profile.components.CLPButtonView
import com.belvavex.clp_revamp.modules.profile.components.ManageAccountsEmptyView
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.movein.callbacks.ScreenActionLambda
import org.koin.android.ext.android.inject
import app.profile.AccountManageViewModel
import app.profile.cells
import app.profile.toastEvents
import app.profile.resultEvents
import app.profile.errorEvents
import app.profile.listView
import app.profile.Route
import app.profile.forms.ButtonStyle
import rx.asUnitStream
import rx.disposeWith
import rx.subscribeTo
import rx.subscribeWith

class ManageAccountsScreen : BaseScreen() , GenericRecyclerViewAction<Cell> {
    companion object {
        fun newInstance(): ManageAccountsScreen {
            return ManageAccountsScreen()
        }
    }
    val viewModel: AccountManageViewModel by inject()
    /**
     * This holds Koin's Lazy itself, not the service, so nothing is resolved unless its value is
     * read.
     */
    val accountsRepo = inject<UserInfoService2>()
    private val errorHandler: ClpErrorHandler by inject()

    /**
     * Set in onCreateView; onViewCreated relies on it already being assigned.
     */
    private lateinit var binding:  RelativeListBinding

    override fun barTitle(): String {
       return LanguageStrings.text(R.string.manage_accounts_screen_title)
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built by hand: a missing list view throws with the resource's name, and a
        // root that is not a RelativeLayout fails the cast.
        val view = inflater.inflate(2131558839, container, false)
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363962)
        if (listView == null) {
            val resourceName = view.resources.getResourceName(2131363962)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as RelativeLayout
        binding = RelativeListBinding(layout, listView, 8)
        return layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        val c = requireContext()
        // The adapter's view type goes straight to SectionComponent, which chooses the row view.
        return SectionComponent.getViewHolder(c, viewType)
    }

    override fun onBindViewHolder(holder: MoveInItemViewHolder, index: Int, element: Cell) {
        // A Cell that is not a SectionComponent throws here, and a cell whose subtype does not
        // match the holder's view gets margins but no data.
        val cell = element as SectionComponent
        when(val v = holder.rootView) {
            is ManageAccountsEmptyView -> {
                holder.applyMargins(16, 0, 16, 0)
                if(cell is SectionComponent.EmptyAssociatedAccount) {
                    v.bindBulletTexts()
                }
            }
            is AssociatedAccountsCardView -> {
                holder.applyMargins(8, 16, 8, 16)
                if (cell is SectionComponent.AssociatedAccountsCard) {
                    v.bind(cell)
                    // Edit opens the label screen of this account.
                    val input = AccountManageViewModel.Input().apply {
                        // Each edit tap emits Route.EditLabel paired with the account number
                        // captured when this row was bound.
                        route = v.editButton.wrapButton().map { Route.EditLabel to cell.accountNumber }
                    }
                    // The row's subscriptions live in holder.disposables rather than the screen's
                    // disposeBag.
                    viewModel.bind(input, holder.disposables)
                }
            }
            is CLPButtonView -> {
                holder.applyMargins(24, 24, 24, 24)
                if(cell is SectionComponent.ClpButton) {
                    v.text = cell.title
                    // The text appearance is applied before the title is copied onto actionButton.
                    when(cell.style) {
                        ButtonStyle.Secondary ->
                            v.binding.actionButton.setTextAppearance(R.style.ErrorButtonText)
                        ButtonStyle.Primary ->
                            v.binding.actionButton.setTextAppearance(R.style.DefaultButtonText)
                    }
                    v.binding.actionButton.text =  v.text
                }
                // This Input is built for every CLPButtonView row, even when the cell is not a
                // ClpButton.
                val input = AccountManageViewModel.Input().apply {
                    // Each tap is mapped to an Int, given to the account-limit dialog callback,
                    // and then kept only if isUnderLimit accepts it; only kept taps become an
                    // add-account route pair.
                    route =
                        v.binding.actionButton.wrapButton().
                        map { ScreenActionLambda(this@ManageAccountsScreen, 29)(it) as Int }.
                        doOnNext { AccountLimitDialogLambda(this@ManageAccountsScreen)(it) }.
                            filter { ProfileMenuLambda.isUnderLimit(it) as Boolean }.
                                map { ProfileMenuLambda.addAccountPair(it) as Pair<Route, String> }
                }
                viewModel.bind(input, holder.disposables)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A vertical list that is not reversed.
        binding.listView.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        val adapter = MoveInListAdapter()
        binding.listView.adapter = adapter
        // Registers this screen as the adapter's listener, so the overrides above create and bind
        // its rows.
        adapter.listener = this
        // Every cells emission is reshaped and sent to the adapter for as long as disposeBag holds
        // the subscription.
        disposeBag.add(viewModel.output.cells
            .map { ProfileActionFunction.collectComponentsDefault(it) as List<Cell> }
            .subscribeTo(adapter.updateConsumer))

        val input = AccountManageViewModel.Input()
        // Only lifecycle events accepted by IsResumeEventCheck emit a Unit, so the init signal can
        // fire again on each later resume.
        input.manageAccountScreenInit = screenLifeCycle.events.filter { IsResumeEventCheck(it) as Boolean }.asUnitStream()
        viewModel.bind(input, disposeBag)

        viewModel.output.toastEvents.subscribeWith(ManageAccountsToastHandler(this)).disposeWith(disposeBag)
        viewModel.output.resultEvents.subscribeWith(ManageAccountsResultHandler(this)).disposeWith(disposeBag)

        // The screen is set before errorEvents is subscribed, so the handler already has it when
        // the first error arrives.
        errorHandler.setScreen(this)
        viewModel.output.errorEvents.subscribeTo(errorHandler.handleError).disposeWith(disposeBag)

    }

}
