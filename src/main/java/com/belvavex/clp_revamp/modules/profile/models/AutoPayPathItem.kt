/*
 * Serializable holder for one ItemContent, which must be present when decoded.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class AutoPayPathItem(
    var content: ItemContent,
)
