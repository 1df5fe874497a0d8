package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

object Bodys {

    /**
     * Fields left at their empty-string default are dropped when encoded with default Json
     * settings, while a field set to null is written as null.
     */
    @Serializable
    data class AutoPaySubmitReq(
        val bankAccount: String? = "",
        val bankKey: String? = "",
        val bankBranchNo: String? = "",
        val idNo1: String? = "",
        val idNo2: String? = "",
        val idType1: String? = "",
        val idType2: String? = "",
        val acctHolderName1: String? = "",
        val acctHolderName2: String? = "",
        val bp: String? = "",
        val contact: String? = "",
        val contractAccount: String? = "",
        val email: String? = "",
        val fullName: String? = ""
    )

    @Serializable
    data class BPAddServiceRequest(
        val idType: String? = "",
        val idName: String? = "",
        val idNumber: String? = "",
        val entryPoint: String? = ""
    )
}
