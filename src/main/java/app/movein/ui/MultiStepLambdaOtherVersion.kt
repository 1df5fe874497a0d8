package app.movein.ui

// MultiStepLambda's mode 2 (the consumption page's combined load of another version: ConsumptionViewModel outputs and
// helpers - showNote as a flag, splitHtmlLines, the history/saving note outputs, app.rx.mergeSources - that this version
// lacks); nothing builds this mode. Moved verbatim out of the class; this file stays
// out of the build (notes/left-out.md).

import app.consumption.ConsumptionHistoryViewModel
import app.consumption.ConsumptionViewModel
import app.consumption.SavingViewModel
import app.consumption.components.ConsumptionViewMode
import app.dialog.Quintuple
import app.rx.mergeSources
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import io.reactivex.Observable

class MultiStepLambdaOtherVersion(
    private val owner: Any?,
    private val payload: Any?,
    private val function: Any?,
    private val source: Any?,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(mode) {
            2-> {
                // Tuple slots: first is the account list, second the consumption notes, third the
                // eco feed, fourth the e-bill terms, fifth the saving notes.
                val quintuple = p1 as Quintuple<*, *, *, *, *>
                val response = quintuple.first as BillingAccountListResponse
                val accountNumber = payload as String
                val vm = owner as ConsumptionViewModel
                val accountListObservable = vm.handleAccountList(response, accountNumber)

                val input = quintuple.first as BillingAccountListResponse
                val noOp = Observable.empty<Any>()
                var viewMode = ConsumptionViewMode.NULL
                val output = vm.output
                // A null caList leaves NULL. With a non-empty parentCa under a parent account,
                // "Bulk" gives BT_LPT and anything else gives CHILD. Otherwise only "Bulk" gives
                // BT_LPT.
                if (input.data?.caList != null) {
                    val selected = output.selectedAccount.value as Pair<*, *>?
                    val account = selected?.first as BillingAccountModel?
                    val parentCa = account?.parentCa
                    val bulkType = account?.bulkType
                    if (!parentCa.isNullOrEmpty() && vm.isParentAccount()) {
                        viewMode = if (bulkType == "Bulk") ConsumptionViewMode.BT_LPT else ConsumptionViewMode.CHILD
                    } else if (bulkType == "Bulk") {
                        viewMode = ConsumptionViewMode.BT_LPT
                    }
                }

                val modePairing = Pair(first = viewMode, second = noOp)

                val noteHtml = (quintuple.second as TncApiModel).data?.consumptionNotesByPath?.item?.content?.html
                // showNote is always emitted, false for null or empty HTML. Content is pushed only
                // when HTML is present.
                output.showNote.accept(!noteHtml.isNullOrEmpty())
                noteHtml.takeIf { !it.isNullOrEmpty() }?.let { html ->
                    output.consumptionNoteContent.accept(vm.splitHtmlLines(html))
                }

                vm.handleMelveNorList(quintuple.third as MelveNorPageModelList?)

                val ebillHtml = (quintuple.fourth as TncApiModel).data?.ebillTermsAndConditionsByPath?.item?.content?.html
                // function and source are cast only when their HTML is non-empty. Otherwise they
                // are never read.
                ebillHtml.takeIf { !it.isNullOrEmpty() }?.let { html ->
                    val historyViewModel = function as ConsumptionHistoryViewModel
                    historyViewModel.output.showEbillTerms.accept(true)
                    historyViewModel.output.ebillTermsContent.accept(vm.splitHtmlLines(html))
                }

                val savingHtml = (quintuple.fifth as TncApiModel).data?.consumptionNotesByPath?.item?.content?.html
                savingHtml.takeIf { !it.isNullOrEmpty() }?.let { content ->
                    val savingViewModel = source as SavingViewModel
                    savingViewModel.output.showConsumptionNote.accept(true)
                    savingViewModel.output.consumptionNoteLines.accept(vm.splitHtmlLines(content))
                }

                // noOp emits no items, so the results come from the account list and the chosen
                // view mode.
                mergeSources(
                    modePairing.second,
                    accountListObservable,
                    Observable.just(modePairing.first),
                )
            }
            else -> Unit
        }
    }
}
