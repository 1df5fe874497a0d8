/*
 * Carries a mutable, nullable result flag that falls back to false when the JSON omits it.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class DataModel(
    var result: Boolean? = false
)
