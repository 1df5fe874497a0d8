/*
 * Carries one application's tracking record as plain strings, decoded from JSON by
 * kotlinx.serialization, while java.io.Serializable also lets it travel through Java
 * serialization.
 */
package com.belvavex.clp_revamp.modules.fit.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the generated serializer accepts JSON missing any key
 * instead of failing with a missing-field error.
 */
@Serializable
data class FitTrackingProgressItem(
    val submissionDate : String? = null,
    val currentStatus: String? = null,
    val applicationTypeName: String? = null,
    val applicationRefNo: String? = null,
    val applicationType: String? = null,
    val bpNo: String? = null,
    val bpName: String? = null,
    val supplyAddress: String? = null,
    val serviceOrderNo: String? = null,
    val actRequiredStringID: String? = null,
    val addInfoStringID: String? = null,
    val actRequiredMsg: String? = null,
    val addInfoMsg: String? = null,
    val contractAccount: String? = null,
    val crmTrxNo: String? = null,
    val statusTrack: String? = null,
    val moveInCA: String? = null,
    val applChannel: String? = null
) : java.io.Serializable
