package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Navigates to a web view route for the open and close electricity account help page.
 */
internal class ElectricityAccountHelpNavigation(private val coordinator: BillFinalTypePresenter) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        // The address is passed with its {language} placeholder unreplaced.
        val route = MainRoute.Webview(
            "https://www.electric-company.example/{language}/help-support/open-close-electricity-account",
        )
        coordinator.router.navigate(route)
    }
}
