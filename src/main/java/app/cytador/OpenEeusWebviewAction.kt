package app.cytador

import com.belvavex.clp_revamp.modules.navigation.MainRoute

// Opens the equipment upgrade scheme page in the in-app webview.
internal fun EeusCaVerificationViewModel.navigateToEeusWebview() = { _: Unit ->
    val webview = MainRoute.Webview(
        "https://www.utility.example/{language}/business/low-carbon-solutions/funds-and-subsidies/electrical-equipment-upgrade-scheme.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
    )
    this@navigateToEeusWebview.router.navigateTo(webview)
}

/** Opens the scheme's web page (navigateToEeusWebview). */
class OpenEeusWebviewAction(viewModel: EeusCaVerificationViewModel) : (Unit) -> Unit by viewModel.navigateToEeusWebview()
