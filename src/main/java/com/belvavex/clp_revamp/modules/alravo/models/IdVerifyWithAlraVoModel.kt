/*
 * Serializable holder of mutable, nullable mobile and email values, both null by default.
 */
package com.belvavex.clp_revamp.modules.alravo.models

import kotlinx.serialization.Serializable

@Serializable
data class IdVerifyWithAlraVoModel (
    var mobile: String? = null,
    var email: String? = null,
)
