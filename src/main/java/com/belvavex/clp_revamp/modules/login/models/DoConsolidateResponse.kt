/*
 * Serializable response with a code, message and Boolean data, each defaulting to null when
 * absent.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class DoConsolidateResponse (
    var code: Int? = null,
    var message: String? = null,
    var data: Boolean? = null
)
