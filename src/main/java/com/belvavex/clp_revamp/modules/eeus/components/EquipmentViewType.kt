package com.belvavex.clp_revamp.modules.eeus.components

import com.belvavex.clp_revamp.R

/**
 * Which fields an AddProductsView shows (AddProductsScreen.updateEquipmentViews). AddProductsView's
 * layout and notifyValidity switch on the ordinal, so the order is fixed: 0 and 3 the bulb layout,
 * 1 and 2 the air-conditioner layout, 4 the tube layout (length), 5 to 10 the retrofit layout
 * (odd old, even new equipment), 11 the baseline equipment.
 */
enum class EquipmentViewType(val value: Int) {
    Normal(0),
    AirConditionOldEquipment(1),
    AirConditionNewEquipment(2),
    Light(3),
    LightT8OrT5(4),
    OtherAirCompressorOldEquipment(5),
    OtherAirCompressorNewEquipment(6),
    OtherRefrigeratorOldEquipment(7),
    OtherRefrigeratorNewEquipment(8),
    OtherOldEquipment(9),
    OtherNewEquipment(10),
    BaselineEquipment(11)
}

/** The styleable attributes of AddProductsView (addProductsType). */
object AddProductsViewStyleable {
    val addProductsView: IntArray get() = R.styleable.AddProductsView
}
