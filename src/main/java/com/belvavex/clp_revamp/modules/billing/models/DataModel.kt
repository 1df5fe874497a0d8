/*
 * Wraps a nullable list of group bill files, which is null by default.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class DataModel(
    var files: List<GroupBillFilesModel>? = null
)
