/*
 * Enumerates the states an email check can be in.
 */
package com.belvavex.clp_revamp.modules.profile.models

enum class EBillingEmailCheckStatus {
    /**
     * Default status given to every new EBillingEmailModel.
     */
    EMPTY,
    SUCCESS,
    SAME,
    FAILED,
    WAIT_FOR_CHECK
}
