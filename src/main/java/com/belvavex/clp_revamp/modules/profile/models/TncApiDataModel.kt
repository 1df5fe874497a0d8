/*
 * Groups optional terms-and-conditions, consumption-note, bill-breakdown and feed-in-tariff
 * sections into one serializable object.
 */
package com.belvavex.clp_revamp.modules.profile.models

/**
 * Every property defaults to null, so decoding accepts input missing any key; four fields share
 * the autopay section type, and all but biometrics can be reassigned.
 */
@kotlinx.serialization.Serializable
data class TncApiDataModel(
    val biometricsTermsAndConditionsByPath: BiometricsTermsAndConditionsByPath? = null,
    var autopayTermsAndConditionsByPath : AutoPayTermsAndConditionsByPath? = null,
    var ebillTermsAndConditionsByPath : AutoPayTermsAndConditionsByPath? = null,
    var consumptionNotesByPath: AutoPayTermsAndConditionsByPath? = null,
    var consumptionTermsAndConditionsByPath: AutoPayTermsAndConditionsByPath? = null,
    var billBreakdownInfoByPath: BillBreakdownInfoByPath? = null,
    var feedInTariffDashboardList : FeedInTariffDashboardList? = null,
)
