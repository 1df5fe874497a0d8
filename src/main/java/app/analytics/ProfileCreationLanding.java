/*
 * Page-view event built from one fixed code and the landing page name, both passed to
 * ProfileCreationPageView.
 */
package app.analytics;

import app.analytics.events.ProfileCreationPageView;

public final class ProfileCreationLanding extends ProfileCreationPageView {
    public ProfileCreationLanding() {
        super("aSN1WI", "profile_creation_landing");
    }
}
