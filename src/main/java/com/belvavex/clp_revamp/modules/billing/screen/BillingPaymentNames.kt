package com.belvavex.clp_revamp.modules.billing.screen

import androidx.recyclerview.widget.RecyclerView
import app.api.UserInfoService2
import app.movein.list.Cell
import app.movein.list.MoveInListAdapter
import com.belvavex.clp_revamp.lifecycle.LifeCycleModule
import io.reactivex.disposables.CompositeDisposable

// Names the payment landing's handlers (BillingPaymentListHandler, BillingPaymentBranchHandler, BillOutstandingAmountHandler)
// call, written against another version of the screen and its settings.

/** The new text styles (UserInfoService2.useNewStyle) under the handlers' name. */
internal val UserInfoService2.isNewStyle: Boolean get() = useNewStyle
/** The empty state of the payment list (its layout carries it: tvEmpty, tvErrorMessage, btnRefresh). */
internal fun UserInfoService2.isEmptyStateEnabled(): Boolean = true
/** Show-linked / nickname settings of the account list: this build has none (nothing sets them), so both are off. */
internal fun UserInfoService2.getLinkedValue(): Boolean = false
internal fun UserInfoService2.getNickNameValue(): Boolean = false

/** The cell adapter's list input (ScreenEventDispatcher target 0 replaces the data set). */
internal val MoveInListAdapter.itemsConsumer get() = updateConsumer
/** The screen's lifecycle module, read lazily by the list handler. */
internal val BillingPaymentScreen.screenLifeCycleLazy: Lazy<LifeCycleModule> get() = lazyOf(screenLifeCycle)

/** Binds the cells to the list: the recycler's cell adapter takes them as its data set. */
internal fun LifeCycleModule.bind(list: RecyclerView, cells: Array<out Cell>, bag: CompositeDisposable) {
    (list.adapter as MoveInListAdapter).itemsConsumer.accept(cells.toList())
}

// BillingViewModel2's inputs under the payment landing's names: the first load and the reload both start loadApis
// (its String is never read), the search click is the outstanding-account search.
internal var app.billing.flow.BillingSummaryViewModel.Input.initialLoad: io.reactivex.Observable<out Any>
    get() = loadApis
    set(value) { loadApis = value.map { it.toString() } }
internal var app.billing.flow.BillingSummaryViewModel.Input.reload: io.reactivex.Observable<out Any>
    get() = loadApis
    set(value) { loadApis = loadApis.mergeWith(value.map { it.toString() }) }
internal var app.billing.flow.BillingSummaryViewModel.Input.searchClick: io.reactivex.Observable<out Any>
    get() = outstandingSearchClick
    set(value) { outstandingSearchClick = value.map { it.toString() } }
/** The accounts of one list page. */
internal fun app.billing.flow.BillingSummaryViewModel.itemsForPage(page: Int) = getPagedList(page)
/** The billing selection (selected account) under the screen's names. */
internal val app.billing.flow.BillingSummaryViewModel.repository get() = userInfoService
internal val UserInfoService2.accountState get() = billingSelection

/** The cell adapter's row callbacks under the screen's name. */
internal var MoveInListAdapter.viewHolderListener: app.movein.list.GenericRecyclerViewAction<Cell>?
    get() = listener
    set(value) { listener = value }
