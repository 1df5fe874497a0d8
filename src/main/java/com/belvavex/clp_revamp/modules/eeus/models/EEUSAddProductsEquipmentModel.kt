/*
 * Holds one equipment entry as mutable nullable strings; numeric fields default to "0", text
 * fields to an empty string, and brand and model to null.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

/**
 * Supports kotlinx.serialization encoding, while the java.io.Serializable supertype also allows
 * Java object serialization.
 */
@Serializable
data class EEUSAddProductsEquipmentModel(
    var brand: String? = null,
    var model: String? = null,
    var outputCapacity: String? = "0",
    var categoryofAC: String? = "",
    var coolingType: String? = "",
    var retroNewType: String? = "",
    var subCategoryofAC: String? = "",
    var coolingCapacity: String? = "0",
    var annualOperationHours: String? = "0",
    var averageAnnualLoadFactor: String? = "0",
    var ratedInputPower: String? = "",
    var length:String? = "0",
    var quantity:String? = "0",
    var unitPrice:String? = "0",
    var installedLocations: String? = ""
) : java.io.Serializable
