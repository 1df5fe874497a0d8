/*
 * Serializable reply whose code defaults to 200 and whose data and message default to empty
 * strings when absent.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveInSubmitResponse (
    val code: Int = 200,
    val data: String = "",
    val message: String = "",
)
