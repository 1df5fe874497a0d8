/*
 * Takes the checked list of e-billing e-mails and publishes it to the view. Only when every entry
 * has SUCCESS status, or the list is empty, does it store the sorted addresses in otherEmails and
 * open verification with them.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailModel
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType

class EBillingVerifyHandler (
    private val viewModel: BillingEmailViewModel2,
    private val entranceType: EBillingEntranceType
    ) : (List<EBillingEmailModel>) -> Unit {
    override fun invoke(list: List<EBillingEmailModel>) {
        var validateResult = true
        // An empty list stays valid, so it leads to navigation with an empty e-mail array.
        if (list.isNotEmpty()) {
            validateResult = list.all {
                it.checkStatus == EBillingEmailCheckStatus.SUCCESS
            }
        }
        // The list is published before validation decides anything, so the view also receives
        // entries with failed statuses.
        viewModel.output.submitEmailList.accept(list)
        if (validateResult) {
            // EBillingEmailIndexComparator sets the order, and otherEmails is refilled in that
            // same order.
            val emails = list.sortedWith(EBillingEmailIndexComparator())
                .map { item ->
                    item.email
                }
                .toTypedArray()
            viewModel.otherEmails.run {
                clear()
                addAll(emails)
            }
            // A null caNumber throws UninitializedPropertyAccessException only after otherEmails
            // has already been replaced.
            viewModel.router.navigate(
                MainRoute.EBillingVerify(
                    viewModel.caNumber ?: throw UninitializedPropertyAccessException("caNumber"),
                    emails,
                    entranceType
                )
            )
        }
    }
}
