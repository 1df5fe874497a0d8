/*
 * Mutable serializable holder of a file name and a file indicator, both nullable with defaults.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class TypeExcelModel(
   var fileName: String? = "",
   var fileIndicator: String? = ""
)
