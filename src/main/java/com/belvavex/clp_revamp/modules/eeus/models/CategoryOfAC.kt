package com.belvavex.clp_revamp.modules.eeus.models

/** Category of an air-conditioning system; 01 and 03 have sub-categories (SubCategoryOfAC). */
enum class CategoryOfAC(val key: String) {
    ONE("01"),
    TWO("02"),
    THREE("03")
}
