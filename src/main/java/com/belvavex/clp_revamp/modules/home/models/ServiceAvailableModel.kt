package com.belvavex.clp_revamp.modules.home.models

import java.io.Serializable as JavaSerializable

/**
 * Which services the signed-in customer may start, and the customer's account type ("RT", "NRT",
 * "NRTChild", ...). Every key may be missing.
 */
@kotlinx.serialization.Serializable
data class ServiceAvailableModel(
    var nonFitButtonPermission: NonFitButtonPermissionModel? = null,
    var fitButtonPermission: FitButtonPermissionModel? = null,
    var accountType: String? = null
) : JavaSerializable
