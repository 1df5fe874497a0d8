/*
 * Holds a consumption record for one contract account and meter: nullable text fields default to
 * null, while the numeric and flag fields are mutable and default to zero or false.
 */
package com.belvavex.clp_revamp.modules.discover.models

import java.io.Serializable

/**
 * The fully qualified name is needed because the imported java.io.Serializable already takes the
 * short name Serializable, which the class also implements.
 */
@kotlinx.serialization.Serializable
data class ConsumptionDataBean(
    val contractAccount: String? = null,
    val startdate: String? = null,
    var enddate: String? = null,
    var slideEnddate: String? = null,
    val meterNumber: String? = null,
    val meterType: String? = null,
    val reTech: String? = null,
    val locationID: String? = null,
    val locationDesc: String? = null,
    var kwhtotal: String? = null,
    val validateStatus: String? = null,
    var newkwhtotal: Float? = 0F,
    var xToal: Float? = 0F,
    var merged: Boolean? = false,
    var slideValue: Float? = 0f
) : Serializable
