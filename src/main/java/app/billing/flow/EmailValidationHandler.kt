/*
 * Checks submitted emails and tells the callback whether all are valid; an empty list counts as
 * valid.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.profile.models.SubmitEmailModel

class EmailValidationHandler(
    private val owner: CaValidationViewModel,
    private val callback: GroupBillSubmitAction
) : Function1<List<SubmitEmailModel>, Unit> {

    override fun invoke(emails: List<SubmitEmailModel>) {
        if (emails.isNotEmpty() && emails.any { !it.valid }) {
            val invalid = emails.filter { !it.valid }
            // The invalid subset is published before the callback gets false.
            owner.output.invalidEmails.accept(invalid)
            callback.invoke(false)
        } else {
            callback.invoke(true)
        }
    }
}
