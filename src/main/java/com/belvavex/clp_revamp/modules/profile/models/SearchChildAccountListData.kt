/*
 * Mutable serializable payload that pairs a total size, kept as text, with a list of child account
 * items; both fields default to null when absent.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable
import com.belvavex.clp_revamp.modules.billing.models.ChildAccountItemModel

@Serializable
data class SearchChildAccountListData(
    var totalSize: String? = null,
    var childList: List<ChildAccountItemModel>? = null
)
