package app.ui.listeners

import app.dashboard.DashboardInteractor
import com.belvavex.clp_revamp.modules.fit.screens.BarChartScreen
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

// The names the FIT handlers of this package call, on the FIT screens of this version.

/** The form's view model (FitUploadForwarder*). */
internal fun FITApplicationFormScreen.viewModel() = viewModel

/** Opens an item's link in the webview, as NoEligibleLinkClick does (B/C/F link clicks). */
internal fun FITApplicationFormScreen.openLink(url: String) = router.navigate(MainRoute.Webview(url))

/** The bar chart page redraws from the dashboard's latest chart items. */
internal fun BarChartScreen.refreshChart() = updateChart()

/** The picked day goes to the dashboard's query date (CalendarDateListener). */
internal val DashboardInteractor.selectedDay get() = output.selectDate

internal fun DashboardInteractor.reformatDate(stringDate: String?) = DashboardInteractor.reformatDate(stringDate)
