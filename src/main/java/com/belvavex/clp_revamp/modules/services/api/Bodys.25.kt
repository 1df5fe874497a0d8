package com.belvavex.clp_revamp.modules.services.api

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Bodys {

    @Serializable
    data class LoginSocialRequestBody(
        val socialAppName: String,
        val code: String
    )

    @Serializable
    data class LoginSendOtpNewReq(
        val userName: String? = "",
        val password: String? = "",
        val sendType: String? = "",
        val typeValue: String? = "",
        val isUpdate: Boolean = false
    )

    /**
     * JSON keys come from SerialName, not property names. ValidFrom defaults to the local time
     * each instance is created, formatted yyyyMMddHHmmss, so two instances built apart can differ.
     */
    @Serializable
    data class MarketingConsentData(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("BP_Number")
        val bpNumber: String,
        @SerialName("Permission")
        val permission: String,
        @SerialName("ValidFrom")
        val validFrom: String = DateUtils.dateToString(Date(),"yyyyMMddHHmmss"),
        @SerialName("Origin")
        val origin: String = "Z95"
    )
}
