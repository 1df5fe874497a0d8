/*
 * Carries one optional provider string, which stays null when the input leaves it out.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class IdentitiesModel(
    var provider : String ?= null,
)
