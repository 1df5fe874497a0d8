package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * Bodys only groups the request body types; the nested class is not inner, so it is built without
 * a Bodys instance.
 */
class Bodys {
    /**
     * Every field has a default, so decoding tolerates missing keys, while fields left at their
     * default are omitted from the output unless the Json instance sets encodeDefaults.
     */
    @Serializable
    data class MoveInSubmitBody(
        val accessToken: String = "",
        val connObject: String = "",
        val premiseNo: String = "",

        val miStreet: String = "",
        val miFloor: String = "",
        val miFlat: String = "",

        val passLastNameCheck: String = "0",
        val uploadHKIDLater: String = "N",
        val uploadHKID: String = "N",
        val uploadSPA: String = "N",
        val uploadSPALater: String = "N",

        val miFirstDate: String = "",
        val miDate: String = "",
        val onlineBill: String = "Y",
        val language: String = "",
        val notWantReceive: String = "",
        val mktPhone: String = "",
        val mktEmail: String = "",
        val billLanguage: String = "",

        val accType: String = "individual",
        val salutation: String = "",
        val engName: String = "",
        val idType: String = "hkid",
        val hkid: String = "",
        val passport: String = "",
        val others: String = "",
        val mobile: String = "",
        val email: String = "",

        val tariffType: String = "residential",

        val docUrl1: String = "docUrl1",
        val docUrl2: String = "docUrl2",
    )
}
