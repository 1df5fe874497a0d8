/*
 * Serializable bp entry; each field defaults to null when its key is absent.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

@Serializable
data class BpListModel(
    val bp: String? = null,
    val idType: String? = null,
    val status: String? = null
)
