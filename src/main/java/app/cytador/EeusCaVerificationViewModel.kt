package app.cytador

/** The EEUS landing page's account check: the view model the landing flow's lambdas extend. */
typealias EeusCaVerificationViewModel = AccountInputViewModel
