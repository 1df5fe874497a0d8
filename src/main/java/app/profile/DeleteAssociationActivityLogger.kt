/*
 * After an account association is deleted, posts two CRM activity records with code X576 for the
 * removed contract account. One record names it as the secondary account, and the other uses it as
 * the business agreement number.
 */
package app.profile

import com.belvavex.clp_revamp.modules.login.models.CrmActivityRequestModel
import com.belvavex.clp_revamp.modules.profile.models.AssociatedAccountApiModel
import app.rx.ioThread
import app.rx.RxUtils

class DeleteAssociationActivityLogger(
    private val presenter: AccountManageViewModel,
    private val caNumber: String
) : (AssociatedAccountApiModel) -> Unit {
    override fun invoke(model: AssociatedAccountApiModel) {
        // Both requests carry the same code but differ in text and identifiers, so each is posted
        // as a separate activity.
        val request1 = CrmActivityRequestModel.Builder()
            .textLine1("X576: Delete multiple account association |Primary#: " + null + " |Secondary: " + caNumber)
            .bpNumber("null")
            .code("X576")
            .businessAgreementNo("null")
            .build()

        val request2 = CrmActivityRequestModel.Builder()
            .textLine1("X576: Delete multiple account association by master CA |CA#: " + caNumber + " |by Master CA: " + null)
            .bpNumber("")
            .code("X576")
            .businessAgreementNo(caNumber)
            .build()

        val call1 = presenter.apiService.postCrmActivity(request1)
        val call2 = presenter.apiService.postCrmActivity(request2)

        // The empty handlers drop both results and errors, so a failed log post never reaches the
        // delete flow.
        RxUtils.combine(call1, call2).ioThread().subscribe({ }, { })
    }
}
