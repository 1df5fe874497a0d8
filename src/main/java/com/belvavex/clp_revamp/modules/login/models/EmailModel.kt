/*
 * Nullable type and value pair, serializable through both kotlinx.serialization and Java
 * serialization.
 */
package com.belvavex.clp_revamp.modules.login.models

import java.io.Serializable

@kotlinx.serialization.Serializable
data class EmailModel(
    var type: String? = null,
    var value: String? = null
) : Serializable
