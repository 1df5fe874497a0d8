/*
 * Key names for extra data sent when a survey trigger is submitted.
 */
package com.belvavex.clp_revamp.modules.common

object SurveyTriggerSubmitExtraDataFields {
    const val AUTO_PAY: String = "autoPay"

    const val PAYMENT_METHOD: String = "paymentMethod"
}
