/*
 * Wraps a list of group bill child entries.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/**
 * files defaults to null, so decoding still succeeds when it is absent.
 */
@Serializable
data class ChildDataModel(
    var files: List<GroupBillChildModel>? = null
)
