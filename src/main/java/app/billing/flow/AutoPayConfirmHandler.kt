/*
 * Handles confirming the auto-pay form. When the form is valid, it logs a billing event and copies
 * the contact, bank, ID and holder details onto the auto-pay request held by the presenter's user
 * info service. It then routes to the auto-pay summary, passing along the pair's string.
 */
package app.billing.flow

import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AutoPayConfirmHandler(val presenter: AutoPayPresenter) : (Pair<AutoPayForm, String>) -> Unit {
    override fun invoke(t: Pair<AutoPayForm, String>) {

        // An invalid form does nothing: no event is sent, the request is not changed and there is
        // no navigation.
        if(t.first.isValid) {

            val params = t.first

            BillingEventSender.sendEvent("CV2YB9")

            var userInfoService = presenter.userInfoService

            // Fields are written onto the service's existing request object, which is then
            // assigned back.
            var autoPayTrx = userInfoService.autoPayRequest


            autoPayTrx.contactName = params.contactName
            autoPayTrx.contactCountryCode = params.contactCountryCode
            autoPayTrx.contactMobile = params.contactMobile
            autoPayTrx.bankCodeAndName = params.bankCodeAndName
            autoPayTrx.bankCode = params.bankCode
            autoPayTrx.branchNumber = params.branchNumber
            autoPayTrx.bankAcctNumber = params.bankAccountNumber
            autoPayTrx.engNameOfStatement = params.engNameOfStatement

            autoPayTrx.idTypeVal = params.idTypeValue
            // An ID type index outside 0 to 4 yields an empty label.
            autoPayTrx.idType = AutoPayPresenter.idTypeLabel(params.idType)
            autoPayTrx.hkid = params.hkid

            autoPayTrx.bankAcctType = params.bankAccountType

            // For any other account type the holder type label and HKID are not written, so the
            // request keeps whatever values it already had.
            autoPayTrx.idTypeHolderValue = params.idTypeHolderValue
            // Holder ID details are only set for the account type matching this language string
            if(params.bankAccountType == LanguageStrings.getString(2131759572)) {
                autoPayTrx.idTypeHolder = AutoPayPresenter.idTypeLabel(params.idTypeHolder)
                autoPayTrx.hkidHolder = params.hkidHolder
            }

            autoPayTrx.holderEnglishNameOfStatement = params.holderEnglishNameOfStatement



            userInfoService.autoPayRequest = autoPayTrx

            presenter.router.navigateTo(MainRoute.AutoPaySummary(t.second))
        }
    }
}
