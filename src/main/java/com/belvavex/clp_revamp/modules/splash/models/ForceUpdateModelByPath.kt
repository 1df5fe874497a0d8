/*
 * Decodes a payload whose single required key, item, holds a ForceUpdateModel.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class ForceUpdateModelByPath(
    val item: ForceUpdateModel
)
