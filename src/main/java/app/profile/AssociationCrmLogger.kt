/*
 * Records a new secondary association in CRM. It builds two activity requests with code X574 from
 * the constructor's account pair and master CA number. One describes the secondary account and the
 * other describes the link made by master CA. Both are sent through one combined, scheduled
 * stream, and the returned subscription is not kept.
 */
package app.profile

import com.belvavex.clp_revamp.modules.login.models.CrmActivityRequestModel
import com.belvavex.clp_revamp.modules.profile.models.SecondaryAssociationApiModel
import app.rx.RxUtils

internal class AssociationCrmLogger(
    private val associationController: AccountManageViewModel,
    private val accountPair: Pair<*, *>,
    private val masterCaNumber: String,
) : Function1<SecondaryAssociationApiModel, Unit> {
    // Logs the new association to CRM twice: as a secondary account and as linked by master CA.
    public override fun invoke(p1: SecondaryAssociationApiModel) {
        // The request text comes only from the constructor's pair. Its elements are interpolated
        // with toString, so a null element appears as the text null.
        val e1Request = CrmActivityRequestModel.Builder()
            .textLine1("X574: Add multiple account association |Primary#: null |Secondary: ${accountPair.first} |Display name: ${accountPair.second}")
            .bpNumber("null")
            .code("X574")
            .businessAgreementNo("null")
            .build()
        val apiService = associationController.apiService
        val primaryLog = apiService.postCrmActivity(e1Request)
        // businessAgreementNo takes the pair's first element cast to String. A non-String element
        // throws here, before the combined call is subscribed.
        val masterCaRequest = CrmActivityRequestModel.Builder()
            .textLine1("X574: Add multiple account association by master CA |CA#: ${accountPair.first} |by Master CA: $masterCaNumber |Display name: ${accountPair.second}")
            .bpNumber("")
            .code("X574")
            .businessAgreementNo(accountPair.first as String)
            .build()
        // Both posts are combined first, and the schedulers are then applied to the combined
        // stream as a whole.
        RxUtils.applySchedulers(
            RxUtils.combine(
                primaryLog,
                apiService.postCrmActivity(masterCaRequest),
            )
        ).subscribe()
    }
}
