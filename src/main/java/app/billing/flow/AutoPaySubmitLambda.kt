/*
 * Submits the stored auto-pay details, with the profile's primary BP or an empty string when no
 * profile fields exist, and returns the call materialized so that a failure arrives as a
 * notification.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.services.api.Bodys
import app.rx.applySchedulers

class AutoPaySubmitLambda(private val owner : TermsAgreementViewModel) :Function1<Any?, Any> {
    override fun invoke(p1:Any?) : Any {
        val autoPay = owner.userInfoService.autoPayRequest
        return owner.clpService.submitAutoPay(Bodys.AutoPaySubmitReq(autoPay.bankAcctNumber,autoPay.bankCode,autoPay.branchNumber,autoPay.hkid,autoPay.hkidHolder,autoPay.idType,autoPay.idTypeHolder,autoPay.engNameOfStatement,autoPay.holderEnglishNameOfStatement,(owner.userInfoService.profile?.customFields?.let { it.primaryBp.toString() } ?: ""),autoPay.contactMobile,autoPay.ca,"",autoPay.contactName)).applySchedulers().materialize()
    }
}
