/*
 * Serializable response wrapper whose fields have no defaults, so every JSON key is required.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class MyServicesCaResponse(
    var code: Int,
    var message: String,
    var data: List<MyServicesCaDataItem>
)
