/*
 * Decodes a CRM activity JSON record, reading its required ObjectID key into objectID.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrmActivityApiModel(
    @SerialName("ObjectID")
    val objectID: String,
)
