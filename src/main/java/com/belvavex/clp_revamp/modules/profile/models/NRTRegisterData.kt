/*
 * Serializable holder for one optional ciamId that decodes as null when the key is absent.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class NRTRegisterData(
    val ciamId: String? = null
)
