/*
 * Holds the state of an ID check as an immutable value; every field except idType has a default.
 */
package com.belvavex.clp_revamp.modules.alravo.models

/**
 * Callers must supply idType; isCurrentFileImage starts as true, while both display flags start as
 * false.
 */
data class AlraVoVerifyIdModel(
    val currentFilePath: String = "",
    val isCurrentFileImage: Boolean = true,
    val fileName: String = "",
    val hkId: String = "",
    val hkName: String = "",
    val idType: String,
    val mobile: String = "",
    val email: String = "",
    val isDisplayEmail: Boolean = false,
    val isDisplayMobile: Boolean = false,
)
