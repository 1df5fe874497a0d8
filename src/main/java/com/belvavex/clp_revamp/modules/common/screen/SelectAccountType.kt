/*
 * Two singleton cases tell the select-account screen which flow it serves; Serializable lets them
 * pass through a Bundle.
 */
package com.belvavex.clp_revamp.modules.common.screen

import kotlinx.serialization.Serializable as Serializable2
import java.io.Serializable

@Serializable2
sealed class SelectAccountType : Serializable {
    object EBillingSelectAccount : SelectAccountType()
    object AutoPaySelectAccount : SelectAccountType()
}
