package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

class Bodys {
    /**
     * Every field is a nullable String with a default, so any may be absent when decoded.
     * Numeric-looking coolingCapacity, annualOpHours, length and outputCapacity default to "0",
     * the rest to empty.
     */
    @Serializable
    data class EEUSNavItemBody(
        val itemNo : String? = "",
        val retroNewType : String? = "",
        val brand : String? = "",
        val model : String? = "",
        val categoryofAC : String? = "",
        val coolingType : String? = "",
        val subCategoryofAC : String? = "",
        val coolingCapacity : String? = "0",
        val quantity : String? = "",
        val typeOfEquipment : String? = "",
        val ratedInputPow : String? = "",
        val annualOpHours : String? = "0",
        val avgLoadFactor : String? = "",
        val installedLoc : String? = "",
        val installedTyp : String? = "",
        val unitPrice : String? = "",
        val eeusEquipment : String? = "",
        val dateOfPurchase : String? = "",
        val length : String? = "0",
        val invoiceNo : String? = "",
        val outputCapacity : String? = "0",
        val description : String? = ""
    )
}
