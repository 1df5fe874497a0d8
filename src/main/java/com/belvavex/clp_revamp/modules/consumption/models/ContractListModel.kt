/*
 * Holds one contract entry; a missing serialNumber key decodes as 0.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

@Serializable
data class ContractListModel(
    val contractNumber: Long?,
    val address: String?,
    val serialNumber: Int? = 0
)
