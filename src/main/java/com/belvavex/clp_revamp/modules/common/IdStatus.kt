/*
 * Named string values for identity status, each equal to its own constant name.
 */
package com.belvavex.clp_revamp.modules.common

object IdStatus {
    const val Unsubmitted:String = "Unsubmitted"
    const val UnderReview:String = "UnderReview"
    const val Pending:String = "Pending"
    const val Verified:String = "Verified"
    const val Unverified:String = "Unverified"
}
