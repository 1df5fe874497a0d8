/*
 * Holds one child account's billing details as mutable strings, encodable by kotlinx.serialization
 * and also usable wherever java.io.Serializable is required.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Every constructor argument except bannerCategory must be supplied; status may be null but still
 * has no default.
 */
@Serializable
data class ChildAccountItemModel(
    var category: String,
    var type: String,
    var ca: String,
    var status: String?,
    var address: String,
    var tariffType: String,
    var referenceNumber: String,
    var fromDate: String,
    var toDate: String,
    var dueDate: String,
    var outstandingAmount: String,
    var bannerCategory: String? = ""
) : JavaSerializable
