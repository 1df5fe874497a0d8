package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Bodys {

    /**
     * SerialName fixes the JSON keys; the Curr fields default to empty so they may be omitted.
     */
    @Serializable
    data class RegisterAuthentication(
        @SerialName("ContractAccount") val contractAccount : String,
        @SerialName("FullName") val fullName : String,
        @SerialName("Channel") val channel : String,
        @SerialName("CurrQues") val currQuestion: String? = "",
        @SerialName("CurrCnt") val currCount : String? = "",
        @SerialName("CurrAns") val currAnswer : String? = ""
    )

    /**
     * No SerialName here: renaming a property changes its JSON key.
     */
    @Serializable
    data class RegisterRequest(
       val loginName : String,
       val ca : String,
       val mobile : String,
       val email : String,
       val password : String,
       val eServiceEmail : List<String>
    )

    @Serializable
    data class RefreshTokenRequest(
        val refreshToken : String,
        val requestType : String? = null
    )


}
