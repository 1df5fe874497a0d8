/*
 * Holds a nullable type and name, serializable through both kotlinx and Java serialization.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class SubmittedIdentityInfo(
    var type: String?=null,
    var idName: String?=null
) : java.io.Serializable
