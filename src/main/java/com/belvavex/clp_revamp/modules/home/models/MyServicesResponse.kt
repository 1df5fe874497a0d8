/*
 * Serializable response pairing a status code and message with a list of service items.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class MyServicesResponse(
    var code: Int,
    var message: String,
    var data: List<MyServicesDataItem>
)
