/*
 * Holds one address entry in three text forms, with optional identity-check and account fields and
 * a selection flag, stored as a serializable data record.
 */
package com.belvavex.clp_revamp.modules.discover.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any field: missing nullable
 * fields become null, missing address and type fields become empty strings, and isSelected becomes
 * false.
 */
@Serializable
data class CasItem(
    val category: String? = null,
    var ca: String? = null,
    val address: String = "",
    val chiAddress: String = "",
    val engAddress: String = "",
    val type: String = "",
    var isIDVerified: Boolean? = null,
    var idType: String? = null,
    var idNumber: String? = null,
    var status: String? = null,
    var velvivelAccountName: String? = null,
    var velvivelId: String? = null,
    var velvivelPoint: String? = null,
    var velvivelEmail: String? = null,
    var isSelected: Boolean = false,
)
