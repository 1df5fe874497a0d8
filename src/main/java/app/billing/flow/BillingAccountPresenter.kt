package app.billing.flow

/** The decompiled handlers' name for the account list presenter (DI binds AccountListPresenter). */
typealias BillingAccountPresenter = AccountListPresenter
