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
    val linkOptional: String? = null,
    val id: Int? = null,
    val aosId: String? = null
) {
    /** A button the app builds itself: local icon, label and aosId metadata. */
    constructor(icon: Int, title: String, metadata: Metadata) : this(buttonImageLocalUrl = icon, buttonName = title, metadata = metadata)

    /** The button a logged-out user tapped, kept until after login; buttonType repeats its aosId. */
    constructor(buttonType: String, text: String, modelType: String, metadata: Metadata) : this(buttonName = text, type = modelType, metadata = metadata)
}
