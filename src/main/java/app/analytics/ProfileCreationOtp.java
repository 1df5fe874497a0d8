/*
 * Page-view event whose code and page name both follow one flag: true picks the mobile OTP page,
 * false the matched-email page.
 */
package app.analytics;

import app.analytics.events.ProfileCreationPageView;

public final class ProfileCreationOtp extends ProfileCreationPageView {
    public ProfileCreationOtp(boolean z) {
        super(z ? "tt0am4" : "SIkg8l", z ? "profile_creation_mobile_otp_verfication" : "profile_exist_matched_email");
    }
}
