package com.belvavex.clp_revamp.modules.common

object EBilling {

    /** send email activity jump flow when cross app */
    const val EBILLING_ENTRANCE_TYPE: String = "ebilling_entrance_type"

    /** value to receive in send email page */
    const val EBILLING_SUBMIT_EMAIL: String = "ebilling_submit_email"

    /**
     * Six email slots: index 0 is the primary and 1 to 5 are the others.
     */
    const val EBILLING_EMAIL_INDEX_FIVE: Int = 5
    const val EBILLING_EMAIL_INDEX_FOUR: Int = 4
    const val EBILLING_EMAIL_INDEX_THREE: Int = 3
    const val EBILLING_EMAIL_INDEX_TWO: Int = 2
    const val EBILLING_EMAIL_INDEX_ONE: Int = 1
    const val EBILLING_EMAIL_INDEX_PRIMARY: Int = 0
}
