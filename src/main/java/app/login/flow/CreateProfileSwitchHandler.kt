/*
 * Records a switch-to-create-profile analytics event, then pushes the string "true" on the owner's
 * createProfileSwitch output, in that order.
 */
package app.login.flow


import app.analytics.events.ProfileLoginLandingEvent
import analytics.event.Tracking

class CreateProfileSwitchHandler(
    private val owner: BiometricLoginViewModel
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        Tracking.track(
            ProfileLoginLandingEvent(
                name = "switch_to_create_profile",
                eventId = "Uw1gSZ",
                btnType = "Create a profile"
            )
        )
        owner.output.createProfileSwitch.accept("true")
    }
}
