/*
 * Holds the values the interceptors read: the JSON key for pulling an error code out of 403
 * bodies, the wait bounds for threads blocked on a token refresh, and the URL path fragments that
 * switch Accept-Language to the user's locale.
 */
package app.network.interceptors

/**
 * Shared constants for network layer interceptors.
 */
class InterceptorConstants {

    companion object {
        // JSON body keys
        const val KEY_CODE = "code"

        // Condition variable timeout (ms)
        const val REFRESH_TIMEOUT_MS = 10_000L
        /**
         * With a 10 000 ms timeout and 1 000 ms polls, a waiting thread checks the refresh latch
         * at most ten times before giving up.
         */
        const val REFRESH_POLL_INTERVAL_MS = 1_000L
    }

    // API path fragments
    object API {
        const val MY_SERVICES = "myServices"
        const val OUTSTANDING_BALANCE_LIST = "outstandingBalance/list"
        const val OUTSTANDING_BALANCE_INFO = "outstandingBalance/info"
        const val BILL_BREAKDOWN = "getBillBreakdown"
        const val PROGRESS_TRACKING = "progress-tracking"
        const val CERT_QUERY = "cert-query"
        const val MY_REQUEST_DOWNLOAD = "download"
        const val FIT_CUSTOMER_INFO = "renew/fit/customer-info-query"
        const val FIT_CALIST_UNFILTER = "renew/fit/calist-unfilter"
        const val FIT_CALIST_V2 = "ts1/ms/renew/fit/calist"
        const val NORMAL_CO2_CAL = "/ts1/ms/renew/cert/co2-cal"
        const val BILL_HISTORY_TRANSACTION = "/ts1/ms/billing/transaction/history"
    }
}
