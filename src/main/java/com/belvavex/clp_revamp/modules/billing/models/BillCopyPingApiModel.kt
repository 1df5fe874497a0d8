/*
 * Decodes a JSON object whose string keys BillnsertFileList and Status become two Kotlin
 * properties.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BillCopyPingApiModel(
    @SerialName("BillnsertFileList") val billnsertFileList: String, @SerialName("Status") val status: String
)
