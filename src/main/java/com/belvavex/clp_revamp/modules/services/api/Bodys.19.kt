package com.belvavex.clp_revamp.modules.services.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Bodys {

    @Keep
    @Serializable
    data class FITSummaryReq(
        var appNum: String = "",
        var residentialText: String = "",
        var businessLinkUrl: String = "",
        var appTipsAndNumber: String = "",
        var pageTitle: String = "",
        var backButtonText: String = "",
        var imageUrl: String = "",
        @SerialName("_path")
        var path: String = "",
        var businessText: String = "",
        var residentialLinkUrl: String = "",
        var purchasingErc: String = "",
        var ebillLinkUrl: String = "",
        var ebillImage: String = ""
    )
}
