/*
 * Holds one mutable product entry: its position, chosen equipment and type, old, new and baseline
 * equipment, purchase details, and visibility and check flags.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import java.io.Serializable
import kotlinx.serialization.Serializable as Serializable2

/**
 * Works with both kotlinx serialization and java.io.Serializable. Every property has a default, so
 * absent fields decode to null, or to false for the last three flags.
 */
@Serializable2
data class EEUSAddProductsModel(
    var position: Int? = null,

    var eeusEquipment: EEUSItemModel? = null,
    var typeofEquipment: EEUSItemModel? = null,
    var installationType: String? = null,

    var oldEquipment: EEUSAddProductsEquipmentModel? = null,
    var newEquipment: EEUSAddProductsEquipmentModel? = null,
    var baselineEquipment: EEUSAddProductsEquipmentModel? = null,
    var dateOfPurchase: String? = null,
    var invoiceReceiptNumber: String? = null,
    var fromSalesOrder: Boolean? = null,
    var description: String? = null,

    var eeusEquipmentPSVIsVisible: Boolean? = false,
    var typeofEquipmentPSVIsVisible: Boolean? = false,
    var checkPass: Boolean? = false
) : Serializable
