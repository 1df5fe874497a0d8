/*
 * Lists four equipment values, each keyed by a string matching its name.
 */
package com.belvavex.clp_revamp.modules.eeus.models

enum class EEUSEquipment(val key: String) {
    Z1("Z1"), Z2("Z2"), Z3("Z3"), Z4("Z4"),
}
