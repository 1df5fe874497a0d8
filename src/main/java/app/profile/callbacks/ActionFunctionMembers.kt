package app.profile.callbacks

import app.account.link.LinkedAccountViewModel
import app.api.AemContentApi

// Names ActionFunction calls (kinds 12/13) for members that stand under other names.
internal val LinkedAccountViewModel.clpService get() = clpServiceV2

// The hall of fame page texts come from the REC content fragments (purchase form and certificates).
internal fun AemContentApi.getHallOfFameDetail(language: String) = getRecPurchaseFormList(language)

// ScreenClickListener kind 10 (Add Service): the session, the API and its add-service check.
internal val app.account.link.DiscoverMenuViewModel.userSession get() = userInfoService
internal val app.account.link.DiscoverMenuViewModel.apiService get() = clpServiceV2
internal fun api.ApiService.fetchElectricityAccounts() = getAddServiceCheck()

// ScreenClickListener kind 11 (FIT summary submit): the notice hidden before sending is the message line.
internal fun com.belvavex.clp_revamp.modules.fit.screens.FITAppFormSummaryScreen.summaryBinding() = this
internal val com.belvavex.clp_revamp.modules.fit.screens.FITAppFormSummaryScreen.invalidDateText get() = messageText

// ScreenActionLambda kind 20 (MelveNor list): the list binding's RecyclerView.
internal val app.ui.binding.RelativeListBinding.recyclerView get() = list
