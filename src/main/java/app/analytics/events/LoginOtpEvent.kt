/*
 * A login click event whose page follows isMobile: true picks the mobile OTP page id and name,
 * false the email OTP ones.
 */
package app.analytics.events

import analytics.event.EventType
import java.util.HashMap

/**
 * The remaining arguments go to the superclass by position, so secondaryText, eventType,
 * customParams and isEnabled must stay in the order its constructor expects.
 */
class LoginOtpEvent(name: String,
                    eventId: String,
                    btnType: String? = null,
                    isMobile: Boolean,
                    secondaryText: String? = null,
                    eventType: EventType = EventType.BTN,
                    isEnabled: Boolean? = null,
                    customParams: HashMap<String, String>? = null,
) : ProfileLoginClickEvent(name, eventId, btnType, if (isMobile) buttonPageId2 else buttonPageId, if (isMobile) buttonPageName2 else buttonPageName, secondaryText, eventType, customParams, isEnabled) {
    companion object {
        const val buttonPageName = "profile_login_email_otp"
        const val buttonPageId = "A1gzft"
        const val buttonPageName2 = "profile_login_mobile_otp"
        const val buttonPageId2 = "6SDLZu"
    }
}
