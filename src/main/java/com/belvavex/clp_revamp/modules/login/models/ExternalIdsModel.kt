/*
 * Nullable source and sourceId pair, serializable through both kotlinx.serialization and Java
 * serialization.
 */
package com.belvavex.clp_revamp.modules.login.models

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ExternalIdsModel(var source: String? = null, var sourceId: String? = null) : Serializable {
}
