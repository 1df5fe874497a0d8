/*
 * Serializable wrapper holding one nullable DataModel under the data key.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class MelveNorApiAEMModel(
    val data: DataModel?
)
