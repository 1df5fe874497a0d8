/*
 * Decoding fails unless both status and the nested Customer object are present.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class VelvivelPointDetailApiModel(
    val status: String,
    val customer: Customer,
)
