package com.belvavex.clp_revamp.modules.eeus.models

/** Sub-category of an air-conditioning system: C1 to C6 under category 03, C7 and C8 under 01. */
enum class SubCategoryOfAC(val key: String) {
    C1("C1"),
    C2("C2"),
    C3("C3"),
    C4("C4"),
    C5("C5"),
    C6("C6"),
    C7("C7"),
    C8("C8")
}
