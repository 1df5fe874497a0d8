/*
 * Wraps one group bill info record with a numeric code and message, all nullable, for
 * kotlinx.serialization decoding.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable as KSerializableAnnotation

@KSerializableAnnotation
data class GroupBillInfoResponse(
    val code: Int?,
    val data: GroupBillInfoModel?,
    val message: String?
)
