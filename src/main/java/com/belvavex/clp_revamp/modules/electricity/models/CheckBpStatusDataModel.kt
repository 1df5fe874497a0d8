/*
 * Serializable payload holding the bp verification flag and its BpListModel entries.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckBpStatusDataModel(
    val bpVerified: Boolean,
    val bpList: List<BpListModel>
)
