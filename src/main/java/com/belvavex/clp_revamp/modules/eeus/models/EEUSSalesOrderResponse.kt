/*
 * Wraps a status code, message and sales-order rows, each null when absent from input.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class EEUSSalesOrderResponse(
    val code: Int? = null,
    val data: List<EEUSSalesOrderModel>? = null,
    val message: String? = null
)
