/*
 * Service-availability reply: a status code, a message and optional permission data.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class ServiceAvailableResponse(
    var code: Int,
    var message: String,
    var data: ServiceAvailableModel? = null
)
