package com.belvavex.clp_revamp.modules.home.models

import com.belvavex.clp_revamp.modules.billing.models.StringMetadata
import kotlinx.serialization.Serializable

/**
 * A missing stringMetadata key decodes to null; individual entries may also be null.
 */
@Serializable
data class Metadata(
    val stringMetadata: List<StringMetadata?>? = null
) {
    /** Metadata the app builds itself, one entry per name. */
    constructor(values: Map<String, String>) : this(values.map { StringMetadata(it.key, it.value) })
}
