/*
 * Wraps the JSON items array of dropdown options.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import java.io.Serializable

/**
 * A missing items key decodes as null, not as an empty list.
 */
@kotlinx.serialization.Serializable
data class DropdownOptionsListModel(
    @SerialName("items")
    var items:List<DropdownOptionsItemModel>? = null
): Serializable
