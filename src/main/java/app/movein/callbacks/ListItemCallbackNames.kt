package app.movein.callbacks

import app.api.UserInfoService2
import app.billing.flow.BillingSummaryViewModel
import app.movein.list.MoveInItemViewHolder
import com.belvavex.clp_revamp.modules.billing.components.history.BillTransactionHistoryView
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.models.BillingFilterModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.jakewharton.rxrelay2.BehaviorRelay

// ListItemCallback kind 1 (the payment page's account dialog): the names it reads, over the summary view model.

/** The page's billing accounts as the dialog lists them, and the user service holding the pick. */
class PaymentAccountSelection(viewModel: BillingSummaryViewModel) {
    val output = Output(BehaviorRelay.createDefault<List<BillingAccountModel>>(viewModel.billingAccounts))
    val userInfoService: UserInfoService2 = viewModel.userInfoService

    class Output(val accounts: BehaviorRelay<List<BillingAccountModel>>)
}

/** The billing filter (selected account, date, transaction type) kept on the user service. */
val UserInfoService2.accountStore: BillingFilterModel get() = billingSelection

fun BillingFilterModel.setSelectedAcct(account: BillingAccountModel?) {
    selectedAcct = account
}

/** The picked account's address (or "" when deselected) goes on the history cell's account spinner. */
class AccountSelectionCallback(private val holder: MoveInItemViewHolder, private val screen: BillingPaymentScreen) : (String) -> Unit {
    override fun invoke(address: String) {
        (holder.view as BillTransactionHistoryView).binding.acctSpinner.text = address
    }
}

/** ScreenActionLambda kind 23: a failed email check becomes the service-error email-check response. */
internal val app.billing.flow.BillingErrorMapper.Companion.INSTANCE: (Any?) -> Any? get() = EMAIL_CHECK_ERROR
