/*
 * Reacts to a selected-account pair on the contract landing screen and decides whether to clear,
 * load or reopen the consumption view for it. It does nothing unless the contract view model
 * reports active and the account number is non-empty. Parent accounts with a parent number either
 * clear the contract list or navigate. Bulk accounts with a multi-contract flag fetch their
 * contracts on an IO thread and map the result on the main thread. Every other account navigates.
 * The screen's needsRefresh flag guards both navigations, so repeated emissions push the
 * consumption route only once.
 */
package app.consumption.bindings

import app.consumption.DelegatingConsumer
import app.consumption.DispatchLambda
import app.consumption.DisposeAction
import app.consumption.ContractListMapper
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.rxkotlin.subscribeBy

class ContractLandingAccountHandler(screen: ConsumptionContractLandingScreen) : (Any?) -> Unit {
    private val screen = screen;
    override fun invoke(p1: Any?) {
        // The cast is unchecked, so an input that is not a Pair, or whose first is not a
        // BillingAccountModel, throws ClassCastException.
        val pair = p1 as Pair<*, *>;
        if (screen.contractViewModel.output.isActive.value.get() != true) return;
        var ca = (pair.first as BillingAccountModel).ca ?: "";
        val parentCa = (pair.first as BillingAccountModel).parentCa ?: "";
        val bulkType = (pair.first as BillingAccountModel).bulkType ?: "";
        val multiContractFlag = (pair.first as BillingAccountModel).multiContractFlag ?: "";
        if (ca.takeIf { it.isNotEmpty() } == null) return;

        if (parentCa.takeIf { it.isNotEmpty() && screen.contractViewModel.isParentAccount() } != null) {
            // A non-empty multi-contract flag clears the list instead of navigating, whatever
            // needsRefresh holds.
            if (multiContractFlag.takeIf { it.isNotEmpty() } != null) {
                screen.contractViewModel.output.contractList.accept(emptyList());
            } else if (!screen.needsRefresh) {
                screen.needsRefresh = true;
                screen.router.navigate(MainRoute.PopOrPush(MainRoute.Consumption(ca)));
            }
        } else if (bulkType == "Bulk" && multiContractFlag.isNotEmpty().takeIf { it } != null) {
            // Bulk accounts with multiple contracts load their contract list first.
            screen.contractViewModel.loadingIndicator.show();
            // The materialized events pass through the view model's dispatch hook before
            // ContractListMapper receives them, and the subscription is kept in the screen's
            // disposeBag.
            RxUtils.addTo(
                RxUtils.observeOnMain(
                    RxUtils.subscribeOnIo(
                        screen.contractViewModel.repository.fetchContracts(ca)
                    )
                        .materialize()
                        .doOnNext(DelegatingConsumer(DispatchLambda(screen.contractViewModel, 9), 29))
                        .doFinally(DisposeAction(screen.contractViewModel, 2))
                )
                    .subscribeBy(onNext = ContractListMapper(screen.contractViewModel)),
                screen.disposeBag
            );
        } else if (!screen.needsRefresh) {
            screen.needsRefresh = true;
            screen.router.navigate(MainRoute.PopOrPush(MainRoute.Consumption(ca)));
        }
    }
}
