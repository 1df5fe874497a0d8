package app.billing.flow

/** The billing landing view model under the name its handlers use (BillingAccountListLoader passes BillingSummaryViewModel). */
typealias BillingViewModel2 = BillingSummaryViewModel

/** The same view model under the PDF handler's name (ShowPdfLambda). */
typealias BillingViewModel = BillingSummaryViewModel
