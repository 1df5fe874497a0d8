package com.belvavex.clp_revamp.modules.common

/**
 * Single-letter codes for refund methods, where TP maps to M and not T.
 */
object RefundBy {
    const val TP = "M"
    const val Cheque = "C"
    const val Transfer = "T"
    const val EFT = "E"
}
