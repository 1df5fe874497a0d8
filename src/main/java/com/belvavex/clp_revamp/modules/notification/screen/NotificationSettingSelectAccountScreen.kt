/*
 * Lists the accounts to pick from for notification settings. onCreate parses them from a JSON
 * string argument into a List of CasItem, and onCreateView binds a layout that requires nine child
 * views. onViewCreated attaches a CasListAdapter and shows the search bar only when there are more
 * than 100 accounts: 100 keeps it hidden, 101 shows it. It then feeds the first matching lifecycle
 * event and each search icon click into AccountSearchViewModel. The page and total-count outputs
 * are routed to AccountListUiUpdater through the aliases at the end of the file, and all
 * subscriptions go into disposeBag.
 */
package com.belvavex.clp_revamp.modules.notification.screen

import rx.view.ViewClickObservable
import accountsearch.AccountSearchViewModel
import accountsearch.SearchQueryHandler
import accountsearch.SearchResultHandler
import app.notification.callbacks.NotificationSelectAccountListener as CallbackDispatcher
import app.cas.list.CasListAdapter
import app.notification.callbacks.NotificationSelectAccountListener as ScreenClickListener
import app.notification.callbacks.AccountListTypeToken
import app.notification.callbacks.AccountListUiUpdater
import app.notification.callbacks.AccountSelectionListener
import app.notification.callbacks.ScreenFunctionMapper
import app.profile.callbacks.ScreenLifecycleFilter
import app.notification.callbacks.ScreenLoadHandler
import io.reactivex.rxkotlin.addTo as addToBag
import app.notification.callbacks.JsonListReader
import com.google.gson.reflect.TypeToken
import app.notification.callbacks.NotificationSelectAccountBinding as MoveInLinkExpiredBinding
import io.reactivex.Observable
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView
import com.belvavex.clp_revamp.modules.login.models.CasItem
import app.ui.binding.ToolbarBinding
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

class NotificationSettingSelectAccountScreen : BaseScreen() {

    /**
     * Set in onCreateView and read throughout onViewCreated.
     */
    lateinit var screenNotificationSettingSelectAccountBinding: MoveInLinkExpiredBinding
    /**
     * Created in onViewCreated with a selection listener bound to this screen.
     */
    lateinit var adapter: CasListAdapter
    val viewModel: AccountSearchViewModel by inject()
    override fun isShowNavBar(): Boolean = false
    var currentPage: Int = 1
    /**
     * Assigned only when arguments exist. Without them, the size check in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountList: List<CasItem>
    /**
     * Becomes true only after onViewCreated has finished wiring every stream.
     */
    var loaded: Boolean = false

    companion object {
        /**
         * The string must be a JSON list that onCreate can read back under the same key.
         */
        fun newInstance(accountListString: String): NotificationSettingSelectAccountScreen {
            return NotificationSettingSelectAccountScreen().apply {
                arguments = Bundle().apply {
                    putString("common_account_list", accountListString)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val accountListString = bundle.getString(
                "common_account_list",
                ""
            )
            // The token carries the full generic list type for parsing. The cast that follows is
            // unchecked, so elements of the wrong type only fail later when they are used as
            // CasItem.
            val type = AccountListTypeToken().type
            accountList = JsonListReader().fromJson(
                accountListString,
                TypeToken.get(type)
            ) as List<CasItem>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the inflated layout's child views, failing on the first missing one
        val view = inflater.inflate(2131558856, container, false)
        // missingId follows the lookup in progress, so the exception names the first absent view.
        // The three views whose results are not kept must still exist for binding to succeed.
        var missingId = 2131362060
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            missingId = 2131362127
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362127)
            if (recyclerView != null) {
                missingId = 2131362244
                if (ViewBindings.findChildViewById<TextView>(view, 2131362244) != null) {
                    missingId = 2131362933
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362933) != null) {
                        missingId = 2131363081
                        if (ViewBindings.findChildViewById<TextView>(view, 2131363081) != null) {
                            missingId = 2131363754
                            val pagination =
                                ViewBindings.findChildViewById<PaginationIndicatorView>(view, 2131363754)
                            if (pagination != null) {
                                missingId = 2131364130
                                val searchCl = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364130)
                                if (searchCl != null) {
                                    missingId = 2131364131
                                    val searchEt = ViewBindings.findChildViewById<EditText>(view, 2131364131)
                                    if (searchEt != null) {
                                        missingId = 2131364137
                                        val searchIv = ViewBindings.findChildViewById<ImageView>(view, 2131364137)
                                        if (searchIv != null) {
                                            // The layout root must be a ConstraintLayout; any
                                            // other type throws ClassCastException.
                                            val root = view as ConstraintLayout
                                            screenNotificationSettingSelectAccountBinding = MoveInLinkExpiredBinding(
                                                root, toolbar, recyclerView, pagination,
                                                searchCl, searchEt, searchIv, 17
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ((screenNotificationSettingSelectAccountBinding.toolbar as ToolbarBinding).c as ConstraintLayout)
            .setOnClickListener(CallbackDispatcher(this, 24))
        (screenNotificationSettingSelectAccountBinding.searchCl as ConstraintLayout).isVisible =
            accountList.size > 100
        // The adapter has to be attached before the view model's page output arrives, since that
        // output is shown through this screen.
        adapter = CasListAdapter(AccountSelectionListener(this))
        (screenNotificationSettingSelectAccountBinding.recyclerView as RecyclerView).adapter = adapter
        val input = AccountSearchViewModel.Input()
        // Lifecycle events are filtered, mapped through ScreenLoadHandler, and cut off after one,
        // so only the first matching event starts a load for this view. The cast to a list stream
        // is unchecked.
        input.triggerAction = screenLifeCycle.events
            .filter(ScreenClickListener(ScreenLifecycleFilter, 6))
            .map(ScreenFunctionMapper(ScreenLoadHandler(this), 23))
            .take(1) as Observable<List<CasItem>>
        val searchIv = screenNotificationSettingSelectAccountBinding.searchIv as ImageView
        // Each click on the search icon is mapped through the updater to the String that
        // SearchQueryHandler receives.
        input.searchAction = ViewClickObservable(searchIv)
            .map(ScreenFunctionMapper(AccountListUiUpdater(this, 2), 24)) as Observable<String>
        (screenNotificationSettingSelectAccountBinding.pagination as PaginationIndicatorView)
            .setListener(ScreenClickListener(this, 7))
        // Feeds each input stream into the view model
        val bag = disposeBag
        input.triggerAction.subscribeBy(onNext = SearchResultHandler(viewModel)).addToBag(bag)
        input.searchAction.subscribeBy(onNext = SearchQueryHandler(viewModel)).addToBag(bag)
        // replayClicks is showAccountList, the page of accounts to show.
        viewModel.output.replayClicks.subscribeBy(onNext = AccountListUiUpdater(this, 0)).addToBag(disposeBag)
        // replayState is showTotalListSize, the number of matching accounts.
        viewModel.output.replayState.subscribeBy(onNext = AccountListUiUpdater(this, 1)).addToBag(disposeBag)
        // Every view creation resets paging to the first page.
        currentPage = 1
        loaded = true
    }
}

// The search view model's outputs under the names this screen reads: the page shown and the number of matches.
private val AccountSearchViewModel.Output.replayClicks get() = showAccountList
private val AccountSearchViewModel.Output.replayState get() = showTotalListSize
