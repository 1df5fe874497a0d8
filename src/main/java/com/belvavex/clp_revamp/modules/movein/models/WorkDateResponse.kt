/*
 * Serializable response wrapper holding a status code, a DateModel payload and a message, whose
 * toString prints all three in that order.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class WorkDateResponse(
    val code: Int,
    val data: DateModel,
    val message: String
) {
    override fun toString(): String {
        return buildString {
            append("WorkDateResponse(code=")
            append(code)
            append(", data=")
            append(data)
            append(", message=")
            append(message)
            append(")")
        }
    }
}
