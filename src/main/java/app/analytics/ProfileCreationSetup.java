/*
 * Page-view event whose code and page name both follow one flag: true picks mobile setup, false
 * picks email setup.
 */
package app.analytics;

import app.analytics.events.ProfileCreationPageView;

public final class ProfileCreationSetup extends ProfileCreationPageView {
    public ProfileCreationSetup(boolean z) {
        super(z ? "eKPI25" : "SXElqO", z ? "profile_creation_mobile_setup" : "profile_creation_email_setup");
    }
}
