/*
 * Serializable envelope of code, message and consumption records; absent fields decode as null.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionRateCategoryResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: List<ConsumptionRateCategoryModel>? = null
)
