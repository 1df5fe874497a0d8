/*
 * Holds one record's fields as a kotlinx.serialization value, with every property nullable and
 * defaulted so partial input still decodes.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

/**
 * Each default makes its property optional to the serializer: an absent key decodes to null, or to
 * false for the three Boolean flags, while an explicit null is still accepted.
 */
@Serializable
data class RECCAModel(
    val type: String? = null,
    val caNo: String? = null,
    val address: String? = null,
    val referenceId: String? = null,
    val status: String? = null,
    val currentBillFrom: String? = null,
    val currentBillTo: String? = null,
    val dueDate: String? = null,
    val outstandingAmount: String? = null,
    val idNumberSubmit: String? = null,
    val docStatus: String? = null,
    val docUrl1: String? = null,
    val docUrl2: String? = null,
    val effDate: String? = null,
    val submitDate: String? = null,
    val amendedStatus: Boolean? = false,
    val estimatedStatus: Boolean? = false,
    val velvivelEmail: String? = null,
    val velvivelPoint: String? = null,
    val velvivelId: String? = null,
    val displayVelvivelPointButton: Boolean? = false,
    val labelType: String? = null,
    val velvivelGroupIndex: String? = null,
)
