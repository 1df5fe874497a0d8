/*
 * Serializable holder of three optional token strings, each null when its key is absent.
 */
package com.belvavex.clp_revamp.modules.velvivel.models

import kotlinx.serialization.Serializable

@Serializable
data class SSOTokenModel(
    val accessToken: String? = null,
    val ca: String? = null,
    val encryptedToken: String? = null
)
