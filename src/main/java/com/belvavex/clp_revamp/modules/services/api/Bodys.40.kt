package com.belvavex.clp_revamp.modules.services.api

import com.belvavex.clp_revamp.modules.profile.models.PersonalAddressApiDataModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Bodys {

    /**
     * Only ca is required; the rest default to empty strings but also accept null.
     */
    @Serializable
    data class UpdateNotificationStatusReq(
        val ca: String,
        val service: String? = "",
        val serviceStatus: String? = "",
        val percentage: String? = "",
        val channel: String? = "",
        val channelStatus: String? = ""
    )

    /**
     * Only contractAccount is required; kotlinx.serialization omits fields left at their defaults,
     * including the placeholder address, unless the Json instance encodes defaults.
     */
    @Serializable
    data class UpdateInfo(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("BP_Mobile")
        val bpMobile: String = "",
        @SerialName("Telephone")
        val telephone: String = "",
        @SerialName("CA_Email")
        val caEmail: String = "",
        @SerialName("Address")
        val address: PersonalAddressApiDataModel = PersonalAddressApiDataModel(
            "", "", "", "", "", "",
            "", "", "00000000000000", "00000000000000", "", "", ""
        ),
        @SerialName("BillLang")
        val billLang: String = ""
    )

}
