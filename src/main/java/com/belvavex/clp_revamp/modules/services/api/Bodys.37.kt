package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

class Bodys {
    /**
     * Fields default to "", so missing keys decode as "", and fields left at "" are omitted on
     * encode unless encodeDefaults is set.
     */
    @Serializable
    data class SubmitServiceRequest(
        val recordId:String?="",
        val idName: String? = "",
        val idType: String? = "",
        val idNumber: String?="",
        val submitChannel:String? ="",
        val entryPoint: String? = "",
        val sign: String? = "",
        val ranStr: String? = "",
    )

    /**
     * With no defaults, decoding fails if any key is missing.
     */
    @Serializable
    data class SubmitGroupBillReq(
        val cutOffDate:String,
        val customerEmail:String,
        val contactName:String,
        val contactPhone:String,
        val contactLandlineNumber:String,
        val notificationEmailList:List<String>,
        val childAccountList:List<String>,
        val remarks:String
    )

}
