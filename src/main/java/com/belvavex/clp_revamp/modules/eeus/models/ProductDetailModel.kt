/*
 * Holds optional text fields describing one product's equipment, each defaulting to null, and
 * kotlinx.serialization can encode and decode it.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailModel(
    var brand: String? = null,
    var model: String? = null,
    var eeusEquipment: String? = null,
    var ratedInputPowerAC: String? = null,
    var ratedInputPowerLight: String? = null,
    var typeofEquipment: String? = null,
    var rateCategory: String? = null,
    var brandIndicator: String? = null
)
