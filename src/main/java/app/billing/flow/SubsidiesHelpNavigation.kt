package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Navigates to a web view route for the subsidies support help page; the Unit input is ignored.
 */
internal class SubsidiesHelpNavigation(private val coordinator: BillFinalTypePresenter) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        // The {language} placeholder in the address is passed unreplaced.
        val route = MainRoute.Webview(
            "https://www.electric-company.example/{language}/help-support/subsidies-support",
        )
        coordinator.router.navigate(route)
    }
}
