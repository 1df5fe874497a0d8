/*
 * Once the user confirms, copies the group-bill form into the shared groupBillNextRequest on
 * userInfoServiceV2 and then navigates to the input summary; a call that is not confirmed changes
 * nothing.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class GroupBillSubmitAction(private val flow: CaValidationViewModel, private val form: GroupBillNextModel) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            val holder = flow.userInfoServiceV2
            val model = holder.groupBillNextRequest
            model.cutOffDate = form.cutOffDate
            model.contractPerson = form.contractPerson
            model.contractMobile = form.contractMobile
            model.contractLandline = form.contractLandline
            model.emailOfRegistered = form.emailOfRegistered
            model.primaryEmail = form.primaryEmail
            model.otherEmail = form.otherEmail
            model.eBillEmailList = form.eBillEmailList
            // The form's customerAccount and customerAccountList fields land in the request's
            // customerAcct and customerAcctList.
            model.customerAcct = form.customerAccount
            model.customerAcctList = form.customerAccountList
            model.remarks = form.remarks
            // The request is written back before navigating, so it is already stored when the
            // summary route opens.
            holder.groupBillNextRequest = model
            val dest = MainRoute.GroupBillInputSummary()
            flow.router.navigate(dest)
        }
    }
}
