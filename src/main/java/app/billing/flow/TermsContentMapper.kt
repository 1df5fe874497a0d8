package app.billing.flow

import com.belvavex.clp_revamp.modules.profile.models.AutoPayTermsAndConditionsByPath
import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import io.reactivex.Notification

class TermsContentMapper(private val tncType: String, private val parent: TncModel) : (Notification<TncApiModel>) -> Unit {
    override fun invoke(p1: Notification<TncApiModel>) {
        // The completion that follows the answer leaves its terms shown. An error carries no
        // value, so a null html is pushed.
        if (p1.isOnComplete) return
        val data = p1.getValue()?.data
        // Unrecognised tncType values fall back to the ebill terms.
        val term: AutoPayTermsAndConditionsByPath?
        term = when(tncType) {
            "tnc_type_profile_creation_ebill" -> data?.ebillTermsAndConditionsByPath
            "tnc_type_consumption" -> data?.consumptionTermsAndConditionsByPath
            "tnc_type_auto_pay" -> data?.autopayTermsAndConditionsByPath
            else -> data?.ebillTermsAndConditionsByPath
        }
        val output = parent.output
        val content = term?.item?.content
        output.tncContent.accept(content?.html.orEmpty())
    }
}
