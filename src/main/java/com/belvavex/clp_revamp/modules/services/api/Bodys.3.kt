package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Bodys {


    /**
     * SerialName fixes the PascalCase JSON keys, so renaming these properties keeps the wire
     * format.
     */
    @Serializable
    data class AssociatedAccountSubmit(
        @SerialName("ContractAccount") val contractAccount : String,
        @SerialName("SecondaryContractAccount") val secondaryContractAccount: String,
        @SerialName("DisplayName") val displayName: String
    )

    @Serializable
    data class AssociatedAccount(
        @SerialName("ContractAccount") val contractAccount : String,
        @SerialName("SecondaryContractAccount") val secondaryContractAccount: String
    )

    @Serializable
    data class AssociatedAccountValidate(
        @SerialName("ContractAccount") val contractAccount : String,
        @SerialName("SecondaryContractAccount") val secondaryContractAccount: String
    )


    /**
     * No SerialName here, so JSON keys are the property names; -1 and "" defaults are left out
     * when encoding unless the Json instance encodes defaults.
     */
    @Serializable
    data class Answer(
        val questionId: Int? = -1,
        val optionId : Int? = -1,
        val answer: String? = ""
    )


}
