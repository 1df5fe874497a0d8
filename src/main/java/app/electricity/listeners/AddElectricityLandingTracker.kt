/*
 * Singleton callback that ignores its Unit argument and sends one fixed add-electricity landing
 * request through StyleUtils.UiHelpers.postGlideRequest with three constant arguments.
 */
package app.electricity.listeners

import app.analytics.StyleUtils

object AddElectricityLandingTracker : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        StyleUtils.UiHelpers.postGlideRequest(
            "add_electricity",
            "add_electricity_landing",
            "lt1hBk"
        )
    }
}
