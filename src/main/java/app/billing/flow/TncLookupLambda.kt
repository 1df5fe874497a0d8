/*
 * Chooses which terms endpoint to call from a type string and returns the call as a materialized
 * observable, so success and failure both arrive as notifications for SearchSubmitLambda's later
 * steps. Every branch sends the same language keyword: the current locale's language is resolved
 * through LanguageResolver and its keyword is read back. The Int trigger value is ignored.
 */
package app.billing.flow

import app.rx.RxUtils
import app.common.language.LanguageResolver
import com.belvavex.clp_revamp.language.LocaleManager

class TncLookupLambda(private val ca: String,private val owner: TncModel) : (Int) -> Any {
    /**
     * The return type is Any so the class fits the (Int) -> Any mapper shape. Each branch returns
     * the materialized result of RxUtils.wrap, which callers must cast back.
     */
    override fun invoke(p1: Int): Any {
        // Matching is exact and case-sensitive, and any unlisted string, including empty, falls to
        // the general fetchTnc endpoint. For example, "tnc_type_auto_pay" calls fetchTncAutoPay,
        // while "TNC_TYPE_AUTO_PAY" calls fetchTnc.
        return when (ca) {

            "tnc_type_eeus" -> {
                // The landing variant below differs only in its endpoint; both use the same
                // keyword lookup.
                RxUtils.wrap(
                    owner.clpServiceV2
                        .fetchTncEeus(
                            LanguageResolver
                                .fromKeyword(LocaleManager.getCurrentLanguage())
                                .keyword()))
                    .materialize()
            }
            "tnc_type_eeus_landing" -> {
                RxUtils.wrap(
                    owner.clpServiceV2
                        .fetchTncEeusLanding(
                            LanguageResolver
                                .fromKeyword(LocaleManager.getCurrentLanguage())
                                .keyword()))
                    .materialize()
            }
            "tnc_type_auto_pay" -> {
                RxUtils.wrap(
                    owner.clpServiceV2
                        .fetchTncAutoPay(
                            LanguageResolver
                                .fromKeyword(LocaleManager.getCurrentLanguage())
                                .keyword()))
                    .materialize()
            }
            "tnc_type_consumption" -> {
                RxUtils.wrap(
                    owner.clpServiceV2
                        .fetchTncConsumption(
                            LanguageResolver
                                .fromKeyword(LocaleManager.getCurrentLanguage())
                                .keyword()))
                    .materialize()
            }
            "tnc_type_profile_creation_info" -> {
                // The two profile creation types call separate endpoints, one for info and one for
                // ebill terms.
                RxUtils.wrap(
                    owner.clpServiceV2
                        .fetchTncProfileCreationInfo(
                            LanguageResolver
                                .fromKeyword(LocaleManager.getCurrentLanguage())
                                .keyword()))
                    .materialize()
            }
            "tnc_type_profile_creation_ebill" -> {
                RxUtils.wrap(
                    owner.clpServiceV2
                        .fetchTncProfileCreationEbill(
                            LanguageResolver
                                .fromKeyword(LocaleManager.getCurrentLanguage())
                                .keyword()))
                    .materialize()
            }
            "tnc_type_group_bill" -> {
                // A new type needs its own branch here; otherwise it gets the general terms
                // without any error.
                RxUtils.wrap(
                    owner.clpServiceV2
                        .fetchTncGroupBill(
                            LanguageResolver
                                .fromKeyword(LocaleManager.getCurrentLanguage())
                                .keyword()))
                    .materialize()
            }
            else ->
                RxUtils.wrap(
                    owner.clpServiceV2
                        .fetchTnc(
                            LanguageResolver
                                .fromKeyword(LocaleManager.getCurrentLanguage())
                                .keyword()))
                    .materialize()
        }
    }
}
