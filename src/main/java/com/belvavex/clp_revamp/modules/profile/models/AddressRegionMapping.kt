/*
 * Maps region code strings to enum cases by looking up each case's raw value.
 */
package com.belvavex.clp_revamp.modules.profile.models

enum class AddressRegionMapping(val rawValue: String) {
    Hk("HK"),
    Kln("KLN"),
    Nt("NT");

    companion object {
        /**
         * The match is exact and case-sensitive, so unknown input such as "hk" gives null.
         */
        operator fun invoke(rawValue: String) =
            AddressRegionMapping.values().firstOrNull { it.rawValue == rawValue }
    }
}
