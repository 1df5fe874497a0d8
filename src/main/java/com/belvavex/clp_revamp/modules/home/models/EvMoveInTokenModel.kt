/*
 * Holds one optional string, content, which decodes as null when absent.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class EvMoveInTokenModel(
    val content: String? = null,
)
