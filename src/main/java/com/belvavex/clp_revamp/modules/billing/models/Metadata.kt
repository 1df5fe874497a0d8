/*
 * Serializable holder for an optional StringMetadata list; the list is null when the input omits
 * it.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    val stringMetadata : List<StringMetadata>?= null
)
