/*
 * Serializable due-date payload whose fields all default to null, so JSON that lacks any of these
 * keys still decodes.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GetExtensionDateData(
    var more2DueDate: String? = null,
    var ca: String? = null,
    var extendDueDate: String? = null,
    var outstandingAmount: String? = null,
    var status: Boolean? = null,
)
