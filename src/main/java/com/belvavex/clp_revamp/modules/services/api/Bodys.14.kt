package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

object Bodys {
    /**
     * Every field is a nullable String with a default, so decoding accepts missing keys.
     * coolingCapacity and annualOpHours default to "0"; all other fields default to empty.
     */
    @Serializable
    data class EEUSNavItemBodyInTotalRebate(
        val itemNo: String? = "",
        val retroNewType: String? = "",
        val brand: String? = "",
        val model: String? = "",
        val categoryOfAc: String? = "",
        val coolingType: String? = "",
        val subCategoryOfAc: String? = "",
        val coolingCapacity: String? = "0",
        val quantity: String? = "",
        val typeOfEquipment: String? = "",
        val ratedInputPow: String? = "",
        val annualOpHours: String? = "0",
        val avgLoadFactor: String? = "",
        val installedTyp: String? = "",
        val unitPrice: String? = "",
        val eeusEquipment: String? = "",
        val dateOfPurchase: String? = "",
        val horsePow: String? = "",
    )
}
