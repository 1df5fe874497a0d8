/*
 * Shared string constants for request building: HTTP header names and values, authorization scheme
 * words, and endpoint path fragments.
 */
package com.belvavex.clp_revamp.modules.common

object ReqHeader {
    const val AUTHORIZATION: String = "Authorization"

    /**
     * These three combine the header name and a scheme word with a colon, so they differ from a
     * plain header name such as AUTHORIZATION.
     */
    const val AUTHORIZATION_BASIC: String = "Authorization:Basic"

    const val AUTHORIZATION_ACCESS: String = "Authorization:Access"

    const val AUTHORIZATION_BEARER: String = "Authorization:Bearer"

    const val TRACE_ID: String = "TraceId"

    const val DEVICE_TYPE: String = "Device-Type"

    const val VALUE_ANDROID: String = "android"

    const val ACCEPT_LANGUAGE: String = "Accept-Language"

    const val PROGRESS_TRACKING: String = "progress-tracking"

    const val BASIC: String = "Basic"

    const val BEARER: String = "Bearer"

    const val ACCESS: String = "Access"

    /**
     * These endpoint fragments have no leading slash, so they are meant to be joined onto a base
     * path.
     */
    const val ENDPOINT_MY_SERVICE: String = "myServices"

    const val ENDPOINT_OUTSTANDING_BALANCE_LIST: String = "outstandingBalance/list"

    const val ENDPOINT_OUTSTANDINGBALANCE_INFO: String = "outstandingBalance/info"

    const val ENDPOINT_GET_BILL_BREAKDOWN: String = "getBillBreakdown"

    const val ENDPOINT_GET_DOWNLOAD: String = "download"

    const val ENDPOINT_GET_CERT_QUERY: String = "cert-query"

    /**
     * Paired with VALUE_CLOSE to build a "Connection: close" header.
     */
    const val CONNECTION: String = "Connection"

    const val VALUE_CLOSE: String = "close"

    const val FIT_APPLICATION_FORM_CUSTOMER: String = "renew/fit/customer-info-query"
    /**
     * This one includes the "ts1/ms/" prefix without a leading slash, while the paths below start
     * with "/ts1/ms/".
     */
    const val FIT_CALIST: String = "ts1/ms/renew/fit/calist"

    const val FIT_SELECT_YOUR_ACCOUNT: String = "renew/fit/calist-unfilter"

    const val BILLING_TRANSACTION_HISTORY: String = "/ts1/ms/billing/transaction/history"
    const val REC_CAL_CO2: String = "/ts1/ms/renew/cert/co2-cal"
    /**
     * The header name takes one of the two feature values below.
     */
    const val X_CXT_FEATURE: String = "X-Cxt-Feature"

    const val X_CXT_FEATURE_EV: String = "ev"

    const val X_CXT_FEATURE_T2B: String = "t2b"
}
