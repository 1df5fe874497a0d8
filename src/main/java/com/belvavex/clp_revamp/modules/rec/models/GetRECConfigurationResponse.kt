/*
 * Serializable response envelope pairing an integer code and message with an RECConfigurationModel
 * payload.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class GetRECConfigurationResponse(
    val code: Int,
    val data: RECConfigurationModel,
    val message: String
)
