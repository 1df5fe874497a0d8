/*
 * Handles the Continue tap on the mobile-or-email edit screen. It uses the validity flag the
 * screen already holds for the chosen field to show or hide that field's error text. It then sends
 * a click event, records on userInfoServiceV2 whether the value changed, and returns a
 * VerifyContactInfo. Any profileType other than PROFILE_MOBILE takes the email path in both
 * branches.
 */
package app.profile.callbacks

import android.view.View
import android.widget.TextView
import app.analytics.events.ProfileManagementClickEvent
import app.billing.flow.MiscUtils
import app.profile.VerifyContactInfo
import app.profile.inputLayout
import app.profile.mobileErrorText
import app.profile.emailErrorText
import app.ui.binding.ScreenVariantBinding
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.screen.EditMobileOrEmailScreen
import analytics.event.Tracking

class EditContactContinueAction(private val screen: EditMobileOrEmailScreen) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Only a Unit argument passes this cast; anything else throws before the screen is
        // touched.
        p1 as Unit
        // Mobile and email inputs show their validation error in different views
        val(inputValid, errorText, errorView) = if (screen.profileType == "PROFILE_MOBILE") {
            // Each Triple holds the screen's validity flag, the id handed to
            // LanguageStrings.getString for the message, and the TextView that displays it.
            Triple(screen.mobileValid, 2131759974, screen.binding.inputLayout.mobileErrorText)
        } else {
            Triple(screen.emailValid, 2131759966, screen.binding.inputLayout.emailErrorText)
        }
        val success = if (inputValid) {
            errorView.visibility = View.GONE
            true
        } else {
            errorView.text = LanguageStrings.getString(errorText)
            errorView.visibility = View.VISIBLE
            false
        }
        if (screen.profileType == "PROFILE_MOBILE") {
            Tracking.track(
                ProfileManagementClickEvent(
                    p1Element = "update_mobile_number",
                    p1EventPayload = "v7Tx9s",
                    p1EventBodyText = "Continue",
                    p2EventPayload = "EpQodW",
                    eventFlow = "profile_management_edit_mobile_number"
                )
            )
            // The mobile path compares formattedMobileNumber with mobileNumber, while the email
            // path compares originalEmail with email.
            screen.userInfoServiceV2.hasChanges = screen.formattedMobileNumber != screen.mobileNumber
        } else {
            Tracking.track(
                ProfileManagementClickEvent(
                    p1Element = "update_email_address",
                    p1EventPayload = "UQrJjl",
                    p1EventBodyText = "Continue",
                    p2EventPayload = "edHub7",
                    eventFlow = "profile_management_edit_email_address"
                )
            )
            screen.userInfoServiceV2.hasChanges = screen.originalEmail != screen.email
        }
        // Phone and email are both filled whatever the type. A first country code of "+852"
        // reaches MiscUtils.concat as "852". canCall carries the validation result, so invalid
        // input still returns an object, with canCall false.
        return VerifyContactInfo(
            phone = MiscUtils.concat(
                screen.countryCodes[0].replace("+", ""), screen.mobileNumber
            ),
            email = screen.email,
            type = screen.profileType,
            canCall = success
        )
    }
}
