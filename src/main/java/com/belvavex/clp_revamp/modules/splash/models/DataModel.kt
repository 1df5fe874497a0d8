/*
 * Serializable wrapper that decodes one required ForceUpdateModelByPath object.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class DataModel(
    val forceUpdateModelByPath: ForceUpdateModelByPath
)
