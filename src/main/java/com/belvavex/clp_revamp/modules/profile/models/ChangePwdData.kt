/*
 * Serializable, mutable holder of optional password hash, post flag and data string.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class ChangePwdData(
    var passwordHash: String? = null,
    var isPost: Boolean? = null,
    var data: String? = null
)
