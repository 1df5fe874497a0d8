package app.movein.callbacks

import android.view.View
import app.billing.adapters.AccountAdapter2
import app.billing.adapters.BillingSummaryAdapter
import app.billing.binding.AccountInputItemBinding
import app.billing.flow.BillingSummaryViewModel
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import app.navigation.MainRouter
import com.jakewharton.rxrelay2.BehaviorRelay
import melvenor.VelvivelPointsInteractor
import org.koin.android.ext.android.inject
import java.util.WeakHashMap

// Names ClickDispatcher's kinds read on classes of other packages, under the members that hold them.

/** Kind 1: the editable (add child account) form shows the alternate account tip. */
val AccountAdapter2.useAlternateTip: Boolean get() = editable

/** Kind 1: the tip popup is anchored to the row's account label. */
val AccountInputItemBinding.accountTipTv: View get() = accountLabel

/** Kind 5: the payment page's account list (the summary's accounts and the ones shown in the dialog). */
class PaymentAccounts(viewModel: BillingSummaryViewModel) {
    val output = Output(viewModel.output.acctList, viewModel.output.showedAcctList)

    class Output(
        val accountList: BehaviorRelay<List<BillingSummaryCAModel>>,
        val displayedAccounts: BehaviorRelay<List<BillingSummaryCAModel>>,
    )
}

fun BillingPaymentScreen.paymentViewModel() = PaymentAccounts(viewModel)
fun BillingPaymentScreen.billingViewModel(): BillingSummaryViewModel = viewModel

/** Kind 5: accounts can be picked when there is more than one. */
val BillingSummaryViewModel.isSelectable: Boolean get() = (output.acctList.value?.size ?: 0) > 1

private val selectableAdapters = WeakHashMap<BillingSummaryAdapter, Boolean>()

/** Kind 5: whether the account dialog's rows can be picked (set before each showing). */
var BillingSummaryAdapter.selectable: Boolean
    get() = selectableAdapters[this] ?: false
    set(value) { selectableAdapters[this] = value }

/** The else kind: the summer saver rebate entry of the home menu items. */
val HomeScreen.pointsInteractorLazy: Lazy<VelvivelPointsInteractor> get() = inject()

fun DeepLinkUtils.Companion.getClpCommonInteractor(): ClpCommonInteractor = clpCommonInteractor

/** The several-accounts action as a no-argument action (app.analytics.ScreenActionLambda 16: the account dialog). */
fun VelvivelPointsInteractor.start(clpCommonInteraction: ClpCommonInteractor, router: MainRouter, selectAccount: () -> Any?) =
    start(clpCommonInteraction, router) { _: Any? -> selectAccount() }

/** Kind 12: a product row's tap opens it for editing. */
val app.ui.adapter.EeusProductAdapter.onItemClick: (com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel) -> Unit get() = clickEdit

// Kind 6 (print the transactions of the picked dates): the print model is the user service's (BillingPrintBillScreen reads it).

val com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen.printViewModelLazy: Lazy<app.api.UserInfoService2>
    get() = inject()

private val printDates = WeakHashMap<com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen, MutableList<String>>()

/** The dates (yyyyMMdd) picked on the page; filled from the range when none were picked. */
val com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen.selectedDates: MutableList<String>
    get() = printDates.getOrPut(this) { ArrayList() }

/** The date filter of the billing selection. */
val com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen.selectDate: String?
    get() = printViewModelLazy.value.billingSelection.date

fun com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen.billingViewModel() =
    PrintAccountSelection(viewModel, adapter?.items.orEmpty())

/** The page's account list presenter with the picked account, the listed accounts (the list's rows) and the date selection. */
class PrintAccountSelection(presenter: app.billing.flow.AccountListPresenter, accounts: List<*>) {
    val router: MainRouter = presenter.router
    val output = Output(presenter.output.selectedAccount, BehaviorRelay.createDefault<List<*>>(accounts), presenter.output.showCalendarViewDialog)

    /** printSelection: the calendar dialog's date range (from, to, account); (-1, 0, empty) clears it, so the page shows no dialog again. */
    class Output(val selectedAccount: BehaviorRelay<Any>, val accounts: BehaviorRelay<List<*>>, private val calendar: BehaviorRelay<Any>) {
        @Suppress("UNCHECKED_CAST")
        val printSelection get() = calendar as BehaviorRelay<Triple<Long, Long, ArrayList<Any?>>>
    }
}
