/*
 * A profile creation click event whose page follows isMobile: true selects the mobile OTP
 * verification page, false the matched email page, each with its own id.
 */
package app.analytics.events


class ProfileExistMatchedEvent(name: String, eventId: String, btnType: String, isMobile: Boolean) : ProfileCreationClickEvent(name, eventId, btnType, if (isMobile) buttonPageId2 else buttonPageId, if (isMobile) buttonPageName2 else buttonPageName) {
    companion object {
        const val buttonPageName = "profile_exist_matched_email"
        const val buttonPageId = "SIkg8l"
        const val buttonPageName2 = "profile_creation_mobile_otp_verfication"
        const val buttonPageId2 = "tt0am4"
    }
}
