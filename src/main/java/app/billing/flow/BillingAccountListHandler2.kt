/*
 * Refreshes the billing summary after the account list arrives. It publishes the outstanding
 * amount and the account summaries, rebuilds the section list and settles which account is
 * selected. It then starts loading the first page of transaction history for that selection. State
 * is shared through viewModel.billingAccounts, viewModel.pendingItems and the userInfoService
 * billing selection, and this method both reads and writes them.
 */
package app.billing.flow

import movein.flow.ActionLambda
import app.rx.RxUtils
import app.dorrinor.ActionConsumer
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListData
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryModel
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.services.api.Bodys.BillTransactionHistoryReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class BillingAccountListHandler2(
  val viewModel: BillingSummaryViewModel,
  val disposeBag: CompositeDisposable
) : (BillingAccountListData) -> Unit {

  override fun invoke(
    billingAccountListData: BillingAccountListData
  ) {
    billingAccountListData.totalOutstandingAmount?.let {
      viewModel.output.outstandingAmount.accept(it)
    }
    // Summaries come from viewModel.billingAccounts, not from the received data, which only
    // supplies the total.
    val accountSummaryList = ArrayList(
      viewModel.billingAccounts.map { BillingSummaryViewModel.toSummaryCa(it) }
    )
    val billingSummaryModel =
      BillingSummaryModel(billingAccountListData.totalOutstandingAmount, accountSummaryList.size, accountSummaryList)
    viewModel.output.acctList.accept(accountSummaryList)
    viewModel.output.showedAcctList.accept(accountSummaryList)
    val dataSource = viewModel.pendingItems
    // pendingItems is reused and cleared first, so the outstanding-amount section is always its
    // first entry.
    dataSource.clear()
    dataSource.add(SectionComponent.OutstandingAmount(billingSummaryModel))

    // check group bill application
    val profile = viewModel.userInfoService.profile
    // Elvis binds tighter than >, so a null profile or a null ca list counts as zero and takes the
    // else branch. Either way, an NRT account gets the group bill section only when it has no ca
    // of type group.
    if (profile?.caList?.size ?: 0 > 0) {
      val groupCa = profile?.caList?.filter { it.type == "group" } ?: listOf()
      if (profile?.customFields?.accountType == "NRT" && groupCa.isEmpty()) {
        dataSource.add(SectionComponent.GroupBillBody)
      }
    } else {
      if (profile?.customFields?.accountType == "NRT") {
        dataSource.add(SectionComponent.GroupBillBody)
      }
    }

    viewModel.output.dataSource.accept(dataSource)


    var models = ArrayList<BillingAccountModel>()
    val billingSelection = viewModel.userInfoService.billingSelection

    if (billingSelection.selectedAcct != null) {
      models.clear()
      // If no account matches the stored selection's ca, models stays empty and the request
      // carries no accounts.
      val model = viewModel.billingAccounts.find { it.ca == billingSelection.selectedAcct?.ca }
      if (model != null) {
        models.add(model)
      }

      if (viewModel.billingAccounts.isNotEmpty()) {
        viewModel.billingAccounts.forEach {
          it.selected = billingSelection.selectedAcct?.ca == it.ca
        }
      }
    } else {
      // With no prior selection the first account is marked selected and stored as selectedAcct;
      // if its ca is null it is still stored but left out of the request.
      if (viewModel.billingAccounts.isNotEmpty()) {
        viewModel.billingAccounts.forEachIndexed { index, model ->
          model.selected = index == 0
        }
        val first = viewModel.billingAccounts[0]
        if (first.ca != null) {
          models.add(viewModel.billingAccounts[0])
        }
        viewModel.userInfoService.billingSelection.selectedAcct = viewModel.billingAccounts[0]
      }
    }

    // after getting billing account list, load transaction history too
    val reqBody = BillTransactionHistoryReq(
      1,
      10,
      models,
      billingSelection.date ?: "",
      billingSelection.transactionType ?: ""
    )
    // The page relay is reset to 1 before the fetch, and RetryEnquiryHandler later reads it to
    // request the next page.
    viewModel.output.transactionHistoryPage.accept(1)
    Observable.just(Unit)
      .doOnNext(ActionConsumer(viewModel.activityIndicator, 0))
      .flatMap(TransactionHistoryFetcher(viewModel, reqBody, 0))
      .doOnError(ErrorHandler2(viewModel))
      .doFinally(HideIndicatorAction(viewModel, 2))
      .subscribeBy(onNext = TransactionHistoryHandler2(viewModel))
      .let { RxUtils.addTo(it, disposeBag) }
  }
}
