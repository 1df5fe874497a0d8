/*
 * Serializable wrapper whose item is optional and is left null when absent from the input.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class AutoPayTermsAndConditionsByPath(
    var item: AutoPayPathItem? = null,
)
