/*
 * Serializable email entry; value has no default, so JSON lacking that key fails to decode.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class EmailEntity(
    var type:String? = null,
    var value:String?
)
