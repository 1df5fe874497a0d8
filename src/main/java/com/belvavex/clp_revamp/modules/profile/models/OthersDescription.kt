/*
 * Serializable wrapper for plaintext with no default, so decoding fails if the field is missing.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class OthersDescription(
    val plaintext: String
)
