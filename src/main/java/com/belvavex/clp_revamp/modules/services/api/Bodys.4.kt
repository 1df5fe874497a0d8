package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

class Bodys {

    /**
     * Both fields lack defaults, so decoding fails if either key is missing.
     */
    @Serializable
    data class AssociationReq(
        val account: String,
        val type: String
    )

    /**
     * Every field may be null or empty. A missing key decodes as "", but an explicit null stays
     * null.
     */
    @Serializable
    data class AutoPayReq(
        val moveInRefId: String? = "",
        val createDate: String? = "",
        val lastUpdateDate: String? = "",
        val ca: String? = "",
        val fullName: String? = "",
        val mobile: String? = "",
        val bankCode: String? = "",
        val bankBranchNumber: String? = "",
        val bankAccountNumber: String? = "",
        val idNumber1: String? = "",
        val idType1: String? = "",
        val accountHolderName1: String? = "",
        val accountHolderName2: String? = "",
        val idType2: String? = "",
        val idNumber2: String? = "",
        val accountHolder: String? = "",
        val accountNumber: String? = ""
    )

}
