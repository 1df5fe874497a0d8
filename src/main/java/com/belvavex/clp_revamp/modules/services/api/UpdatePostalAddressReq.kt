package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * Every field is required and non-null, so decoding fails if any key is missing or null.
 */
@Serializable
data class UpdatePostalAddressReq (
    val passCA: String,
    val postalDate: String,
    val accInfoRecipient: String,
    val accInfoRegion : String,
    val accInfoDistrict : String,
    val accInfoStreet : String,
    val accInfoHouse : String,
    val accInfoEstate : String,
    val accInfoPhase : String,
    val accInfoBuilding : String,
    val accInfoFloor : String,
    val accInfoText1 : String,
    val accInfoFlat : String,
    val accInfoText2 : String,
)
