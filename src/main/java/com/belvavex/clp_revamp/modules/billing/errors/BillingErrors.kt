package com.belvavex.clp_revamp.modules.billing.errors

/**
 * Billing errors that ClpErrorHandler turns into alerts; every case has an empty message.
 */
sealed class BillingErrors(message: String) : Exception(message) {
    class NoBillError : BillingErrors(message = "")
    class BillFileNotFoundError : BillingErrors(message = "")
}
