package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

object Bodys {
    @Serializable
    data class DownLoadLetterListReq(
        val contractAccount: String?="",
        val applicationNumber: String?="",
        val filename: String?="",
        val folderPath: String?="",
        val site: String?=""
    )

/**
 * A missing key decodes to an empty string, but an explicit null stays null.
 */
@Serializable
data class VelvivelSSOTokenReq(
    val ca: String?="",
    val toSystemName:String?=""
)

    /**
     * No field has a default, so every email slot must be passed, even as null.
     */
    @Serializable
    data class EBillingSubmitEmailsReq(
        val ca: String,

        val email: String?,
        val email1: String?,
        val email2: String?,
        val email3: String?,
        val email4: String?,
        val email5: String?,
        val email6: String?
    )
}
