/*
 * Nullable source and sourceId pair, serializable through kotlinx.serialization but not
 * java.io.Serializable.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class ExternalIds(
    var source: String? = null,
    var sourceId: String? = null
)
