package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON lacking any of these keys still decodes.
 */
@Serializable
data class MenuButton(
    val buttonImageUrl: MenuButtonImageUrl? = null,
    val buttonImageLocalUrl: Int? = null,
    val buttonLandingUrl: String? = null,
    val buttonName: String? = null,
    val type: String? = null,
    val browserType: String? = null,
    val hideButton: Boolean? = null,
    val metadata: Metadata? = null,
    val linkOptional: String? = null
)
