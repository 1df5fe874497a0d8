/*
 * After a group bill submission with code 200, navigates to the approval screen with the group
 * bill type and replaces the stored group bill request with an empty model. Any other code does
 * nothing.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GroupBillNextRequestModel
import com.belvavex.clp_revamp.modules.billing.models.SubmitGroupBillModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class SubmitGroupBillHandler2(private val owner: FormViewModel) :
    Function1<SubmitGroupBillModel, kotlin.Unit> {
    override fun invoke(model: SubmitGroupBillModel) {
        if (model.code == 200) {
            owner.router.navigateTo(MainRoute.RequestForBillApproved(finalSignType = "bill_final_type_group_bill"))
            owner.userInfoService.groupBillRequest = GroupBillNextRequestModel()
        }
    }
}

/** The group bill application's success step (SubmitFormHandler). */
internal typealias SubmitGroupBillSuccessHandler = SubmitGroupBillHandler2
