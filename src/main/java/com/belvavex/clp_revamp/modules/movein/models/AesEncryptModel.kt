/*
 * Serializable holder of one mutable, nullable string, used as the payload nested inside
 * AesEncryptResponse.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class AesEncryptModel(
    var data: String? = ""
)
