package com.belvavex.clp_revamp.modules.billing.screen

import androidx.fragment.app.FragmentManager
import app.billing.flow.AccountListPresenter
import billing.callbacks.DataListener
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView
import app.billing.flow.LambdaDispatcher
import io.reactivex.Observable
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView

// Names BillingTransactionPrintSelectAccountScreen and PrintAccountSelectHandler use for the account list presenter.
/** The account list to lay out (list of BillingAccountModel). */
val AccountListPresenter.Output.selections get() = accountList
/** The date range request (start, end, account) that opens the calendar. */
val AccountListPresenter.Output.dismissals get() = showCalendarViewDialog
val AccountListPresenter.loading get() = activityIndicator
fun <T> AccountListPresenter.paginate(currentPage: Int, listData: List<T>): List<T> = AccountListPresenter.paginate(currentPage, listData)

/** onErrorReturn through a kind hub: the hub maps the error to the fallback item. */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<T>.onErrorReturn(hub: LambdaDispatcher): Observable<T> = onErrorReturn { hub.apply(it) as T }

fun LeavePageAlertView.show(fragmentManager: FragmentManager) = attach(fragmentManager)
fun LeavePageAlertView.display() = show()

/** The page control's listener taking (page, previous page). */
fun PaginationIndicatorView.setListener(listener: (Int, Int) -> Unit) = setListener(DataListener { page, previous, _, _ -> listener(page, previous) })
