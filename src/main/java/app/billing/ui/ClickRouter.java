/*
 * Click listener that reports one analytics event per click, with the event code chosen by the
 * kind fixed at construction. Kind 0 reports through ProfileCreationTracker, while kind 1 and
 * every other value report through AnalyticsReporter, each with a different code and null for the
 * optional arguments.
 */
package app.billing.ui;

import android.view.View;

import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen;

import app.analytics.AnalyticsReporter;
import analytics.event.ProfileCreationTracker;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 or 1 falls to the default branch and
     * reports its own code.
     */
    public final int kind;

    public ClickRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The trailing 30 is the bitmask of arguments left at their defaults
        switch (this.kind) {
            case 0: {
                int mode = ServicesAdapter.Companion.mode;
                ProfileCreationTracker.Companion.track(ProfileCreationTracker.Companion, "KJNC7C", null, null, null, 30);
                return;
            }
            case 1: {
                LoginAndRegisterLandingScreen.Companion companion = LoginAndRegisterLandingScreen.Companion;
                AnalyticsReporter.Companion.report(AnalyticsReporter.Companion, "M78U8C", null, null, 30);
                return;
            }
            default: {
                LoginAndRegisterLandingScreen.Companion companion = LoginAndRegisterLandingScreen.Companion;
                AnalyticsReporter.Companion.report(AnalyticsReporter.Companion, "FUB53B", null, null, 30);
                return;
            }
        }
    }
}
