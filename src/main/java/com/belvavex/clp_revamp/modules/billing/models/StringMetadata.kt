/*
 * Serializable name and value pair of optional strings, both defaulting to null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class StringMetadata(
    val name: String? = null,
    val value: String? = null
)
