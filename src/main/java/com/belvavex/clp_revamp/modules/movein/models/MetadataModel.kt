/*
 * Serializable record of id, uri and type strings, each defaulting to empty when absent.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MetadataModel(
    var id: String = "",
    var uri: String = "",
    var type: String = "",
)
