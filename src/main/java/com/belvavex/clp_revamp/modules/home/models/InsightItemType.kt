/*
 * Enumerates insight item kinds, each bound to a fixed integer code.
 */
package com.belvavex.clp_revamp.modules.home.models

/**
 * Codes skip 4 and 6 and do not follow declaration order, so a constant's ordinal differs from its
 * type.
 */
enum class InsightItemType(val type:Int) {
    SAVING_ON_ELECTRICITY(1),
    ENJOYING_GOVERNMENT_SUBSIDIES(2),
    CARBON_FOOTPRINT_ESTIMATE(3),
    GOING_GREEN_WITH_EBILL(12),

    GETTING_HOTTER_RECENTLY(5),
    YOUR_ELECTRICITY_USAGE_IS_BELOW_THE_NEIGHBORHOOD_AVERAGE(13),
    LOWER_YOUR_ENERGY_BILLS(7),
    MORE_BILLING_DAYS_HIGHER_ENERGY_BILLS(8),
    BALANCE_CARRIED_FORWARD(9),
    SMARTER_WAY_TO_PAY_BILLS(10),
    DO_YOU_KNOW(11)
}
