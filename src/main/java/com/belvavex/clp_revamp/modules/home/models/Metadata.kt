package com.belvavex.clp_revamp.modules.home.models

import com.belvavex.clp_revamp.modules.billing.models.StringMetadata
import kotlinx.serialization.Serializable

/**
 * A missing stringMetadata key decodes to null; individual entries may also be null.
 */
@Serializable
data class Metadata(
    val stringMetadata: List<StringMetadata?>? = null
)
