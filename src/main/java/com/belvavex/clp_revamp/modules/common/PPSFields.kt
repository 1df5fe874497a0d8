/*
 * Keys, result codes and link fragments for PPS payments; the link fragments are joined around a
 * token and a reference number.
 */
package com.belvavex.clp_revamp.modules.common

object PPSFields {
    //Params
    const val PPS_TRANSACTION_TIMESTAMP = "PPS_TRANSACTION_TIMESTAMP"
    const val PPS_TRANSACTION_CATEGORY = "PPS_TRANSACTION_CA_CATEGORY"
    const val PPS_TRANSACTION_REFERENCE_NO = "PPS_TRANSACTION_REFERENCE_NO"
    const val PPS_RESULT_SUCCESS_CODE = "AP"
    const val PPS_RESULT_REJECT_CODE = "RJ"
    const val PPS_RESULT_INTERCEPT_CODE = "IP"
    const val PPS_RESULT_CANCEL_CODE = "CC"
    const val PPS_SUCCESS_CODE = "0000"
    /**
     * A payment link is built as PPS_LINK_START_LINK + token + PPS_LINK_PART2 + reference number +
     * PPS_LINK_PART3, because each part ends at the = that comes before the next value.
     */
    const val PPS_LINK_START_LINK = "ppsmobilehk://payment/request?uniquetoken="
    const val PPS_LINK_PART2 = "&merchantid=MERCHANT_ID_PLACEHOLDER&referenceno="
    const val PPS_LINK_PART3 = "&callbackurl=exampleapp://external.deeplink.example/callback?section=pps"
    const val PPS_RETURN_URL = "www.google.com"
    const val PPS_RESULT_APP_MAG = "Completed Transaction"
}
