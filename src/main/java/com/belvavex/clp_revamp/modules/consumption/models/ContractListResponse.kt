/*
 * Wraps a reply carrying a status code, message and nullable ContractListModel list.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

@Serializable
data class ContractListResponse(
    val code: Int?,
    val data: List<ContractListModel>?,
    val message: String?
)
