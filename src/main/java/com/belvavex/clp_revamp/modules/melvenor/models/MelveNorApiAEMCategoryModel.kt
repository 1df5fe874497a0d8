/*
 * Serializable wrapper holding one nullable CategoryDataModel under the data key.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class MelveNorApiAEMCategoryModel(
    val data: CategoryDataModel?
)
