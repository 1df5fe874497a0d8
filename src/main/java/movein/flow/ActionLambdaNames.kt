package movein.flow

import accountsearch.LanguageSelectPresenter
import app.billing.flow.AccountFilterViewModel
import app.billing.flow.BillingSummaryViewModel
import app.billing.flow.PpsPaymentViewModel
import app.billing.flow.TransactionHistoryViewModel
import app.cytador.EEUSApplicationViewModel
import app.profile.RegisterAccountViewModel
import app.profile.ResetPasswordViewModel
import app.profile.ThirdPartyAuthViewModel
import app.velvivel.rx.SsoPresenter
import api.ApiService
import movein.MoveInViewModel

// The API service of each owner ActionLambda calls, under the one name it uses.
val MoveInViewModel.clpService: ApiService get() = clpServiceV2
val PpsPaymentViewModel.clpService: ApiService get() = clpServiceV2
val BillingSummaryViewModel.clpService: ApiService get() = clpServiceV2
val AccountFilterViewModel.clpService: ApiService get() = clpServiceV2
val TransactionHistoryViewModel.clpService: ApiService get() = clpServiceV2
val LanguageSelectPresenter.clpService: ApiService get() = clpServiceV2
val RegisterAccountViewModel.clpService: ApiService get() = apiServiceV2
val ThirdPartyAuthViewModel.clpService: ApiService get() = apiServiceV2
val SsoPresenter.clpService: ApiService get() = apiServiceV2
val EEUSApplicationViewModel.clpService: ApiService get() = clpServiceV2
val ResetPasswordViewModel.clpService: ApiService get() = clpServiceV2
