/*
 * Handles a billing account list response for BillingAccountPresenter. A 200 response marks each
 * account selected, selects the first account and publishes the list. A single account goes
 * straight to loadAccounts, which keeps the presenter loading. Otherwise loading ends. A non-200
 * response publishes an empty list.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList

class BillingAccountListHandler(val owner: BillingAccountPresenter, val disposables: CompositeDisposable) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val response = o as BillingAccountListResponse
        val code = response.code
        // A null code fails this check the same way as any non-200 code does.
        val successCode = if (code != null && code == 200) code else null
        val presenter = this.owner
        val output = presenter.output
        var element: BillingAccountModel? = null
        // On a 200 response whose data or caList is null, nothing is emitted and isLoading and the
        // indicator stay as they were.
        if (successCode != null) {
            val data = response.data
            if (data != null) {
                val caList: List<BillingAccountModel>? = data.caList
                if (caList != null) {
                    // Setting isSelected changes the models in caList itself, so the later
                    // emissions carry the mark.
                    val list = ArrayList<Any>(caList.size)
                    for (item in caList) {
                        val billingAccountModel = item
                        billingAccountModel.isSelected = true
                        list.add(billingAccountModel)
                    }
                    // An empty list selects nothing. It still emits the empty list below and ends
                    // loading.
                    if (!caList.isEmpty()) {
                        output.selectedAccount.accept(caList[0])
                    }
                    output.accountList.accept(caList)
                    // A single account is loaded directly.
                    element = if (caList.size == 1) caList[0] else null
                    // One account means selected, list emitted and loadAccounts called with its
                    // ca. Three accounts means the first is selected, the list is emitted and
                    // loading ends.
                    if (element != null) {
                        presenter.isLoading = true
                        val ca = element.ca
                        // With a null ca, isLoading stays true and nothing loads.
                        if (ca != null) {
                            BillingAccountPresenter.loadAccounts(presenter, ca, this.disposables)
                        }
                    } else {
                        presenter.isLoading = false
                        presenter.activityIndicator.endLoading()
                    }
                }
            }
        } else {
            output.accountList.accept(ArrayList<Any>())
        }
    }
}
