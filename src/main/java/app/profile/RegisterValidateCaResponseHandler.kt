/*
 * Turns a successful CA validation reply into the list of verification methods offered to the
 * user. Each code in the reply's display list is mapped twice, once to a localized label and once
 * to an account type, and the pairs are published in list order. After that, the next button is
 * disabled.
 */
package app.profile

import app.profile.callbacks.AccountType
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import com.belvavex.clp_revamp.modules.profile.models.RegisterValidateCAResponse
import com.belvavex.clp_revamp.modules.profile.models.VerificationMethodModel

class RegisterValidateCaResponseHandler(private val owner: RegisterAccountViewModel) :
    (RegisterValidateCAResponse) -> Unit {
    override fun invoke(res: RegisterValidateCAResponse) {
        if (res.code == 200) {
            // Nothing below runs unless the code is 200 and data is non-null.
            res.data?.let {
                owner.state.invalidInfoErrorTip.accept(RegisterAccountCheckResult.GONE)
                // A null or empty display list skips publishing, so the previous method list stays
                // in place. Empty entries are dropped first, so ["HKID", "", "EMAIL"] yields two
                // methods.
                it.displayList?.takeIf { list -> list.isNotEmpty() }?.filterNot { item -> item.isEmpty() }?.let { verifyList ->
                    val accountTypeList = mutableListOf<VerificationMethodModel>()
                    for (item in verifyList) {
                        // An unknown code gets an empty label and AccountType.GONE rather than
                        // being skipped, so it still appears as a row.
                        val accountDisplay = when (item) {
                            "HKID" -> LanguageStrings.getString(2131756629)
                            "PASS" -> LanguageStrings.getString(2131759034)
                            "MOBILE" -> LanguageStrings.getString(2131759031)
                            "EMAIL" -> LanguageStrings.getString(2131759016)
                            "LANDLINE" -> LanguageStrings.getString(2131759029)
                            "HKBR" -> LanguageStrings.getString(2131759077)
                            "LASTBILAMT" -> LanguageStrings.getString(2131759030)
                            else -> ""
                        }
                        val accountType = when (item) {
                            "HKID" -> AccountType.HKID
                            "PASS" -> AccountType.Passport
                            "EMAIL" -> AccountType.EMAIL
                            "MOBILE" -> AccountType.MOBILE
                            "LANDLINE" -> AccountType.LANDLINE
                            "HKBR" -> AccountType.HKBR
                            "LASTBILAMT" -> AccountType.LASTBILAMT
                            else -> AccountType.GONE
                        }
                        accountTypeList.add(
                            VerificationMethodModel(
                                accountDisplay,
                                accountType
                            )
                        )
                    }
                    owner.state.verificationMethodList.accept(accountTypeList)
                }
                // Runs on every 200 reply with data, even when no method list was published.
                owner.state.nextBtnEnable.accept(false)
            }
        }
    }
}
