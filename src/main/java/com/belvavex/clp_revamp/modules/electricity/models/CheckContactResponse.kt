/*
 * Serializable contact response whose fields default to null when their keys are absent.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckContactResponse(
    val code: Int? = null,
    val message: String? = null,
    val data: ContactInfoModel? = null
) {
    /**
     * Without a backing field it is not serialized; it just returns data.
     */
    val contactInfo: ContactInfoModel? get() = data
}
