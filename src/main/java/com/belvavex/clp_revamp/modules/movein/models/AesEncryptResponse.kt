/*
 * Serializable reply pairing an optional status code and an optional AesEncryptModel payload with
 * a message that has no default.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class AesEncryptResponse(
    val code: Int? = null,
    val data: AesEncryptModel? = null,
    val message: String
)
