package app.profile.callbacks;

import android.os.CountDownTimer;

import com.belvavex.clp_revamp.modules.login.components.SuccessSignAlertView;
import com.belvavex.clp_revamp.modules.profile.screen.EditDisplayNameScreen;

/**
 * Countdown timer for success alert dismissal.
 * Handles dismissing alert and navigation after 2 seconds with 1 second intervals.
 */
public final class SuccessDismissTimer extends CountDownTimer {
  public final SuccessSignAlertView alertView;
  public final EditDisplayNameScreen screen;
  
  public SuccessDismissTimer(SuccessSignAlertView alertView, EditDisplayNameScreen screen) {
    // 2000 ms in total with 1000 ms ticks, so onFinish runs about two seconds after start.
    super(2000L, 1000L);
    this.alertView = alertView;
    this.screen = screen;
  }
  
  @Override
  public void onTick(long millisUntilFinished) {
    // Not used
  }
  
  @Override
  public void onFinish() {
    alertView.dismiss();
    screen.getRouter().pop();
    // After the alert is dismissed, this cancels whatever timer the screen holds, if there is one.
    if (screen.countDownTimer != null) {
      screen.countDownTimer.cancel();
    }
  }
}
