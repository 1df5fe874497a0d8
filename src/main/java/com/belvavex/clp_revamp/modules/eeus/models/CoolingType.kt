package com.belvavex.clp_revamp.modules.eeus.models

/** Cooling type of an air-conditioning system: B0 cooling only, B1 heat pump. */
enum class CoolingType(val value: String) {
    B0("B0"),
    B1("B1")
}
