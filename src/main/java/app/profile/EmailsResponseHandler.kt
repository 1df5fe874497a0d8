/*
 * Publishes e-billing addresses from a response: a primary e-mail, taken from the response or from
 * the stored user e-mail, and up to five others gathered from email1 to email5; a missing code, a
 * code other than 200 or missing data hand over to viewModel.loadPrimaryEmail() instead.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.EBillingGetEmailsResponse

/**
 * Publishes the primary e-mail and the other e-mails of an e-billing e-mail response.
 */
class EmailsResponseHandler(
    list: ArrayList<String>,
    private val viewModel: BillingEmailViewModel2,
) : (EBillingGetEmailsResponse) -> Unit {
    override fun invoke(it: EBillingGetEmailsResponse) {
        val code = it.code?.takeIf { it == 200 }
        if (code != null) {
            val data = it.data
            if (data == null) {
                viewModel.loadPrimaryEmail()
                return
            }
            val list = ArrayList<String>()
            // Falls back to the stored e-mail when the response has no primary e-mail
            data.primaryEmail?.takeIf { it.isNotEmpty() }?.let {
                viewModel.primaryEmailEmpty = false
                viewModel.output.primaryEmail.accept(it)
            } ?: viewModel.userInfoService.getEmail().let { primaryEmail ->
                viewModel.primaryEmailEmpty = primaryEmail.isEmpty()
                viewModel.output.primaryEmail.accept(primaryEmail)
            }

            with(viewModel) {
                // The order of these calls sets the order of the list.
                addEmailIfValid(list, data.email1)
                addEmailIfValid(list, data.email2)
                addEmailIfValid(list, data.email3)
                addEmailIfValid(list, data.email4)
                addEmailIfValid(list, data.email5)
            }
            // With no other addresses, otherEmailList and otherEmailCount keep their earlier
            // values.
            if (list.isNotEmpty()) {
                viewModel.output.otherEmailList.accept(list)
                viewModel.otherEmailCount = list.size
            }
        } else {
            viewModel.loadPrimaryEmail()
        }
    }
}
