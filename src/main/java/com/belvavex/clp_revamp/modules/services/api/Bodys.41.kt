package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

object Bodys {

    @Serializable
    data class ValidatePremiseReqBody(
        val premise: String
    )

    /**
     * Omitted fields decode as empty strings, but an explicit JSON null stays null, so check both.
     */
    @Serializable
    data class VerifyAndUpdateProfileReq(
        val email:String?="",
        val phone:String?="",
        val type:String?="",
        val title:String?="",
        val name:String?="",
        val otp:String?=""
    )

    @Serializable
    data class VerifyEmailAndUpdateProfileReq(
        val otp:String?="",
        val value:String?="",
        val type:String?="",
        val isUpdate:Boolean=false
    )
}
