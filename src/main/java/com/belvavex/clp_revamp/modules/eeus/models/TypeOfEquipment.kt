/*
 * Lists equipment categories, each paired with a string value.
 */
package com.belvavex.clp_revamp.modules.eeus.models

enum class TypeOfEquipment(val value: String) {
    EEUS_AC("EEUS_AC"),
    /**
     * Here and in both tube entries, the value uses a hyphen where the constant name has its last
     * underscore.
     */
    EEUS_AC_N_MEELS("EEUS_AC_N-MEELS"),
    EEUS_LTBULB("EEUS_LTBULB"),
    EEUS_LTTUBE_T5("EEUS_LTTUBE-T5"),
    EEUS_LTTUBE_T8("EEUS_LTTUBE-T8"),
    EEUS_AIRCOMPRESSOR("EEUS_AIRCOMPRESSOR"),
    EEUS_REFRIGERATOR("EEUS_REFRIGERATOR"),
    EEUS_OTHERS("EEUS_OTHERS")
}
