package com.belvavex.clp_revamp.modules.services.api

/**
 * Groups request body types as nested classes; it has no members of its own.
 */
class Bodys {

    /**
     * Every field has a default, so missing keys decode to it; under default Json settings, fields
     * left at their default, including publicEnquiryVal true, are not encoded.
     */
    @kotlinx.serialization.Serializable
    data class RecSubmitReq(
        var caNo: String? = "",
        var purchaseType: String? = "",
        var selectedMonthValue: Int? = 0,
        var units: Int? = 0,
        var totalPrice: Double? = 0.0,
        var certLang: String? = "",
        var publicEnquiryVal: Boolean? = true,
        var creditCardNum: String? = "",
        var cardType: String? = "",
        var cardHolderName: String? = "",
        var cardExpiry: String? = "",
        var contactPersonName: String? = "",
        var mobileNum: String? = "",
        var contactEmailAddress: String? = "",
        var contactConfirmEmailAddress: String? = "",
        var unitRate: String? = "",
        var acceptedTermsConditions: Boolean? = false,
        var purchaseMaxMonth: Int? = 0,
        var summaryEditSection: Int? = 0
    )
}
