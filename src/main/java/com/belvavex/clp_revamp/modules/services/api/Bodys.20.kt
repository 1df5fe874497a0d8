package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Bodys {
    @Serializable
    data class ForgetIdReq(val userName: String?)
    @Serializable
    data class ForgetPasswordReq(val userName: String?)
    /**
     * The JSON key stays "BPNumber" even if the Kotlin property is renamed.
     */
    @Serializable
    data class GetAssociatedAccount(@SerialName("BPNumber") val bpNumber: String)
    @Serializable
    data class GetBillBreakdownReq(val printDoc: String, val ca: String)
}
