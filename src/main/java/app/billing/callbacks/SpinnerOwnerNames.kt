package app.billing.callbacks

import com.belvavex.clp_revamp.modules.fit.screens.DashboardBinding
import com.belvavex.clp_revamp.modules.profile.screen.QRScreen
import com.skydoves.powerspinner.PowerSpinnerView

// Names SpinnerSelectionListener kinds 2 and 4 call on the profile QR screen and the FIT dashboard.
/** The QR page shows the code of the account picked in its spinner. */
internal fun QRScreen.Companion.showQrCode(screen: QRScreen, canId: String) = screen.showQrCode(canId)
/** The dashboard's location spinner (the one whose popup closes on an outside touch). */
internal val DashboardBinding.spinnerView: PowerSpinnerView get() = dashboardTariffSpinnerLocation
