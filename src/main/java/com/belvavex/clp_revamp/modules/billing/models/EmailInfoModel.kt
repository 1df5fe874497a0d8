/*
 * Holds a primary email, six optional extra addresses and an e-bill flag; absent JSON keys decode
 * to the null or false defaults.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class EmailInfoModel(
    val primaryEmail: String? = null,
    val email1: String? = null,
    val email2: String? = null,
    val email3: String? = null,
    val email4: String? = null,
    val email5: String? = null,
    val email6: String? = null,
    val ebillUser: Boolean? = false
)
