package app.billing.flow

/** The child account add/remove screens and their handlers name AccountFilterViewModel so. */
typealias ChildAccountRemovalViewModel = AccountFilterViewModel
