/*
 * Serializable wrapper around a single breakdown item; the null default lets the item be left out
 * when decoding.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class BillBreakdownInfoByPath(
    val item: BillBreakdownInfoByPathItem? = null
)
