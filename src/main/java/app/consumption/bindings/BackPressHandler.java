/*
 * Handles the system back press and picks one of three behaviours by the kind code given at
 * construction, casting the stored target to the matching type. Kind 0 navigates a contract
 * landing screen back to its own screen key. Kind 1 pops a landing screen back to the contract
 * landing screen's key. Any other kind gives the SplashActivity's current navigation fragment the
 * press first. A target whose type does not match its kind throws ClassCastException.
 */
package app.consumption.bindings;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belvavex.clp_revamp.SplashActivity;
import com.belvavex.clp_revamp.baseClass.BaseScreen;
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen;
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen;

/**
 * OnBackPressedCallback for screen-specific back press handling.
 */
public final class BackPressHandler extends OnBackPressedCallback {
  public final Object target;
  public final int kind; // 0: ConsumptionContractLanding, 1: ConsumptionLanding, other: SplashActivity
  
  public BackPressHandler(Object target, int kind) {
    // Passing true registers the callback as enabled, so it receives presses as soon as it is
    // added.
    super(true);
    this.target = target;
    this.kind = kind;
  }
  
  @Override
  public void handleOnBackPressed() {
    switch (kind) {
      case 0: // ConsumptionContractLandingScreen
        ConsumptionContractLandingScreen contractScreen = (ConsumptionContractLandingScreen) target;
        contractScreen.navigateBackTo(contractScreen.getScreenKey());
        break;
      case 1: // ConsumptionLandingScreen
        // A fresh contract landing screen is built only to read its screen key.
        String key = new ConsumptionContractLandingScreen().getScreenKey();
        ConsumptionLandingScreen.Companion companion = ConsumptionLandingScreen.Companion;
        ((ConsumptionLandingScreen) target).popBackTo(key);
        break;
      default: // SplashActivity
        SplashActivity activity = (SplashActivity) target;
        FragmentManager mgr = activity.getSupportFragmentManager();
        androidx.fragment.app.Fragment current = mgr.findFragmentById(com.belvavex.clp_revamp.R.id.fragment_navigation);
        boolean handled = false;
        // The screen in fragment_navigation gets the press first. A true return from its
        // onBackPressed ends handling here.
        if (current instanceof com.belvavex.clp_revamp.baseClass.BaseScreen) {
          com.belvavex.clp_revamp.baseClass.BaseScreen bs = (com.belvavex.clp_revamp.baseClass.BaseScreen) current;
          if (bs.onBackPressed()) {
            handled = true;
          }
        }
        if (!handled) {
          // The activity finishes only when at most one back stack entry remains; with more
          // entries this callback does nothing further.
          if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            activity.finish();
          }
        }
        break;
    }
  }
}
