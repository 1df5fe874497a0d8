/*
 * Holds the single-letter codes for the app's two languages.
 */
package com.belvavex.clp_revamp.modules.common

object DeviceLang {
    // chg lang
    const val ENGLISH: String = "E"
    const val CHINESE: String = "C"
}
