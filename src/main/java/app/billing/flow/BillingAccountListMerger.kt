/*
 * Merges a freshly loaded account list into the view model's stored accounts, marks the first
 * stored account selected and emits the stored list. The input is returned unchanged, and if its
 * list is null nothing is stored or emitted.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListData
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel

/**
 * Stores billing account list
 * and marks the first account on the list as selected
 */
class BillingAccountListMerger(
	private val viewModel: BillingSummaryViewModel
): (BillingAccountListData) -> BillingAccountListData {	
	override fun invoke(billingAccountList: BillingAccountListData): BillingAccountListData {
		viewModel.run {
			val newList : List<BillingAccountModel>? =
				billingAccountList.caList
			newList?.also { list ->
				val isMulti: Boolean =
					userInfoService.isMultiAccount()
				val oldList : MutableList<BillingAccountModel> =
					billingAccounts
				// Multi-account only overwrites matching CAs: stored [A, B] with incoming [B2, C]
				// becomes [A, B2], and C is not added.
				if(isMulti) {
					// Replaces stored accounts that have the same CA
					list.forEach { newBillingAccount ->
						val caOfItem =
							newBillingAccount.ca
						val index : Int =
							oldList.indexOfFirst {
								it.ca == caOfItem
							}
						if(index != -1) {
							oldList[index] = newBillingAccount
						}
					}
				}
				else {
					with(oldList) {
						this.clear()
						this.addAll(list)
					}
				}
				val newOldList = ArrayList<BillingAccountModel>(oldList.size)
				for((index, item) in oldList.withIndex()) {
					// Mutates the shared items, so only the first stored account ends up selected.
					item.selected = index == 0
					newOldList.add(item)
				}
				output.accountList.accept(oldList)
			}
			return billingAccountList
		}
	}
}
