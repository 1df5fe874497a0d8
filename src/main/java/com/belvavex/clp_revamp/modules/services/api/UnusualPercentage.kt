package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire key is capitalised "AlertType"; renaming the property leaves it unchanged.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.UnusualPercentage")
data class UnusualPercentage(
    @SerialName("AlertType") val alertType : String
)
