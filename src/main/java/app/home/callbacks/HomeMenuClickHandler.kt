/*
 * Routes home-screen callbacks to a tab change, a menu, a dialog or a web page, with the branch
 * fixed by idx when the handler is built and the payload arriving untyped. Index 0 consumes the
 * menu button pending in appState and reads its aosId metadata. It then either switches tabs or
 * opens the menu, but only when the matching flag in serviceAvailable is true, and otherwise falls
 * back to tab 0. Indexes 1 to 3 cast the payload and pass it to the account dialog, the billing
 * store or an error check. Any other index resolves a customer account for a menu id, then signals
 * the view model or navigates, and finally resets pendingLink.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class HomeMenuClickHandler(
    val screen: HomeTabScreen,
    val idx: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {

        when (idx) {

            // ── 0: opens the destination named by the selected menu button ──
            0 -> {
                val mainMenu = screen.appState.pendingMenuButton
                // The safe calls make deepLinkScreen null when the button, its metadata or the
                // aosId entry is missing; find takes the first aosId entry if there are several.
                val deepLinkScreen: String? =
                    mainMenu?.metadata?.stringMetadata?.find { it?.name == "aosId" }?.value

                // Cleared before any branch, so the button is used once: even a denied, unknown or
                // tab-only key leaves null for the next idx-0 call unless it is set again.
                screen.appState.pendingMenuButton = null

                // These three keys switch tabs and return without consulting serviceAvailable; for
                // example, BillingPaymentScreen selects tab 1.
                when (deepLinkScreen) {
                    "HomeScreen" -> { screen.selectTab(0); return }
                    "BillingPaymentScreen" -> { screen.selectTab(1); return }
                    "MyServicesScreen" -> { screen.selectTab(2); return }
                }
                // When serviceAvailable or a permission group is null, every flag check below is
                // false, so each key ends on tab 0.
                val hs = screen.appState.serviceAvailable

                // A null menu, or one with no "aosId" entry, shows the current tab.
                if (deepLinkScreen == null) {
                    // Unlike a denied permission, which goes to tab 0, a missing key keeps
                    // whatever tab appState records as current.
                    screen.selectTab(screen.appState.currentTab)
                    return
                }

                // Each key maps to one flag, from nonFitButtonPermission or, for three keys,
                // fitButtonPermission; only an exact true opens the menu, and a key listed nowhere
                // here does nothing beyond the clearing above.
                when (deepLinkScreen) {
                    "DISCOVER_ADD_ASSOCIATED_ACCOUNT" ->
                        if (hs?.nonFitButtonPermission?.addAssociatedAcc == true)
                            // The !! cannot fail here: a non-null key can only come from a
                            // non-null mainMenu, because it was read through safe calls on it.
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_ADD_ELECTRICITY_SERVICE" ->
                        if (hs?.nonFitButtonPermission?.addElectricityAcc == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_APPLICATION_FORM" ->
                        if (hs?.nonFitButtonPermission?.fitApplication == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_VELVIVEL_ESHOP" ->
                        if (hs?.nonFitButtonPermission?.velvivelEshop == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_ECO_BUILDING_FUN" ->
                        if (hs?.nonFitButtonPermission?.ecoBuildingFund == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_ECO_FUN" -> {
                        // This key does not open the menu; it moves to tab 3 and keeps the button
                        // in appState.discoverButton, assigned after the tab switch.
                        if (hs?.nonFitButtonPermission?.ecoFun == true) {
                            screen.selectTab(3)
                            screen.appState.discoverButton = mainMenu
                        } else screen.selectTab(0)
                    }

                    "DISCOVER_EEUS_APPLICATION_FORM" ->
                        if (hs?.nonFitButtonPermission?.eeusApplication == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_ELECTRICAL_EQUIPMENT_UPGRADE_SCHEME" ->
                        if (hs?.nonFitButtonPermission?.eeus == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_ELECTIRC_ACCOUNT_TERMINATION" -> {
                        if (hs?.nonFitButtonPermission?.evMoveOut == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)
                    }

                    "DISCOVER_ELECTIRC_SUPPLY_APPLICATION_FOR_EV_CHARGING" -> {
                        if (hs?.nonFitButtonPermission?.evMoveIn == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)
                    }

                    "DISCOVER_ELECTIRC_VEHICLE" ->
                        if (hs?.nonFitButtonPermission?.evCharging == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_ELECTRICAL_INSTALLATION_INSPECTION" ->
                        if (hs?.nonFitButtonPermission?.installationBooking == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_FIT_PROGRESS_TRACKING" ->
                        if (hs?.fitButtonPermission?.progressTracking == true)
                            // Reads progressTracking from fitButtonPermission, whereas
                            // DISCOVER_PROGRESS_TRACKING below reads the flag of the same name
                            // from nonFitButtonPermission.
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_GENERATION_DASHBOARD" ->
                        if (hs?.fitButtonPermission?.dashboard == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_HALL_OF_FRAME" ->
                        if (hs?.nonFitButtonPermission?.hallOfFame == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_HOME_MOVE" ->
                        if (hs?.nonFitButtonPermission?.alraVo == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_LETTERS" ->
                        if (hs?.fitButtonPermission?.letters == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_MOVE_IN" ->
                        if (hs?.nonFitButtonPermission?.moveIn == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_MOVE_OUT" ->
                        if (hs?.nonFitButtonPermission?.moveOut == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_POWER_CONNECT" ->
                        if (hs?.nonFitButtonPermission?.powerConnect == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_PROGRAMME_DETAILS" ->
                        if (hs?.nonFitButtonPermission?.fitDetail == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_PROGRESS_TRACKING" ->
                        if (hs?.nonFitButtonPermission?.progressTracking == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_REC_PROGRAMME_DETAILS" ->
                        if (hs?.nonFitButtonPermission?.renewableEnergyCert == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_REC_PURCHASE_FORM" ->
                        if (hs?.nonFitButtonPermission?.purchaseEnergyCert == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_SUMMER_SAVER_REBATE" -> {
                        // Unlike the other keys, tab 0 is selected in every case and the menu is
                        // then opened only when ssr is true.
                        screen.selectTab(0)
                        if (hs?.nonFitButtonPermission?.ssr == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                    }

                    "DISCOVER_SUPPORT" ->
                        if (hs?.nonFitButtonPermission?.support == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)

                    "DISCOVER_VIEW_CONSUMPTION" ->
                        if (hs?.nonFitButtonPermission?.consumption == true)
                            screen.homeViewModel.openMenu(mainMenu!!)
                        else screen.selectTab(0)
                }
            }

            // ── 1: shows the account selection dialog for a menu id ──
            1 -> {
                // Throws if value is null or not a String.
                val source = value as String
                val view = VelvivelEcoFunSelectAccountView()
                val fm = screen.requireActivity().supportFragmentManager
                view.setFragmentManager(fm)
                // source is set on the class, so every VelvivelEcoFunSelectAccountView shares it;
                // it is assigned before showSelectAccountDialog is called.
                VelvivelEcoFunSelectAccountView.source = source
                view.showSelectAccountDialog()
            }

            // ── 2: loads the SSO data and hands the pair on to the result handler ──
            2 -> {
                // Only the Pair type is checked here; the String casts of first and second run
                // inside the lambda, so a wrong element type fails when loadApis invokes it, not
                // at this line.
                val pair = value as Pair<*, *>
                screen.billingStore.loadApis(
                    screen.disposeBag,
                    { screen.billingStore.fetchSsoToken(screen.disposeBag, pair.first as String, pair.second as String) }
                )
            }

            // ── 3: falls back to the home tab on an illegal option ──
            3 -> {
                val code = value as String
                // Any other code is ignored and the current tab stays.
                if (code == ErrorCode.OPTION_ILLEGAL.code) {
                    screen.selectTab(0)
                }
            }

            // ── other: opens an SSO link for the user's account ──
            else -> {
                // Unchecked cast: only Pair is verified, so a first element that is not a String
                // fails at a later use rather than here.
                val pair = value as Pair<String, String>
                val (maid, _) = pair
                // A blank menu id skips everything below, including the pendingLink reset, so a
                // blank pair does nothing.
                if (maid.isNotBlank()) {
                    val billingVm = screen.tabViewModel
                    // takeIf yields null for two or more accounts as well as for a missing profile
                    // or list, sending those cases to the login check below; only zero or one
                    // account continues.
                    val caList = billingVm.userInfoService.profileData?.caList
                        ?.takeIf { it.isEmpty() || it.size == 1 }

                    if (caList != null) {
                        // Auto-select if single CA
                        if (caList.size == 1) {
                            // With one account, its number becomes the selection; with an empty
                            // list, pendingSelection keeps whatever value it already had.
                            billingVm.pendingSelection = caList[0].ca.toString()
                        }
                        val selectedCa = billingVm.pendingSelection

                        // Only the rebate treats an empty selection specially; DISCOVER_ECO_FUN
                        // goes on with an empty caNumber, and any other id matches no branch
                        // below.
                        if (selectedCa.isEmpty() && maid == "DISCOVER_SUMMER_SAVER_REBATE") {
                            billingVm.router.navigateTo(MainRoute.SSOSsrNoCa())
                        } else {
                            val caNumber = selectedCa
                            when (maid) {
                                "DISCOVER_ECO_FUN" -> {
                                    // Emits the pair (menu id, account number) on
                                    // triggerFetchSSOToken; nothing is awaited here.
                                    billingVm.outputs.triggerFetchSSOToken.accept(
                                        maid to caNumber
                                    )
                                }
                                "DISCOVER_SUMMER_SAVER_REBATE" -> {
                                    val rawUrl = "https://www.utility.example/services/{language}/SSO/ssr-landing-page?caNumber={ca}&accessToken={token}&source=Mob-web"
                                    // Only {ca} is replaced, case-sensitively, so caNumber 123
                                    // gives caNumber=123 in the query; {language} and {token} stay
                                    // in the text handed to getClpUrl, whose result then goes to
                                    // insertAccessToken.
                                    val url = rawUrl.replace("{ca}", caNumber, false)
                                    val clpCommon = billingVm.clpCommonInteraction
                                    val finalUrl = clpCommon.insertAccessToken(clpCommon.getClpUrl(url))
                                    billingVm.router.navigateTo(MainRoute.Webview(finalUrl))
                                }
                            }
                        }
                    } else if (billingVm.userInfoService.isLoggedIn()) {
                        // Reached with several accounts, or with no profile data while logged in:
                        // the menu id is emitted on showVelvivelEcoFunSelectAccountView instead of
                        // an account being picked.
                        billingVm.outputs.showVelvivelEcoFunSelectAccountView.accept(maid)
                    } else if (maid == "DISCOVER_SUMMER_SAVER_REBATE") {
                        // A logged-out user gets the public rebate page, with no account or token;
                        // other ids do nothing in this state.
                        billingVm.router.navigateTo(
                            MainRoute.Webview(
                                "https://www.utility.example/{language}/residential/smart-meters/summer-saver-rebate"
                            )
                        )
                    }
                    // Runs after every non-blank id, whichever branch was taken; the blank pair it
                    // emits would itself be skipped by the isNotBlank check above.
                    screen.homeViewModel.outputs.pendingLink.accept("" to "")
                }
            }
        }
    }
}
