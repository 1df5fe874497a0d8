package app.billing.flow

/** The print page's error handler: the failed notification's error goes to PrintBillModel's errors. */
typealias WrapperIndicatorRouter = FailureRelay
