/*
 * Serializable response carrying code, message and CheckBpStatusDataModel; none have defaults, so
 * all are required.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckBpStatusResponse(
    val code: Int,
    val message: String,
    val data: CheckBpStatusDataModel
)
