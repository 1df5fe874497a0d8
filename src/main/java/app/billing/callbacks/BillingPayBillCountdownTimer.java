package app.billing.callbacks;

import android.os.CountDownTimer;

import com.belvavex.clp_revamp.modules.billing.screen.BillingPayBillScreen;

public final class BillingPayBillCountdownTimer extends CountDownTimer {
    public final BillingPayBillScreen screen;

    public BillingPayBillCountdownTimer(long j5, BillingPayBillScreen billingPayBillScreen) {
        // Ticks once per second for j5 milliseconds in total.
        super(j5, 1000L);
        this.screen = billingPayBillScreen;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        BillingPayBillScreen billingPayBillScreen = this.screen;
        // Skips the end check if a tick already requested status; otherwise this is the only
        // request.
        if (billingPayBillScreen.statusRequested) {
            return;
        }
        billingPayBillScreen.getViewModel().enquirePayment(billingPayBillScreen.getPaymentReference(), false, billingPayBillScreen.getDisposeBag());
    }

    @Override // android.os.CountDownTimer
    public void onTick(long j5) {
        // Query the status once if more than 10 seconds have passed since the start time
        if (System.currentTimeMillis() - this.screen.getLastTime() <= 10000 || this.screen.statusRequested) {
            return;
        }
        // The flag is set before the call so later ticks cannot ask again. Example: with lastTime
        // 0, the first tick past 10000 ms, such as 11000, requests.
        this.screen.statusRequested = true;
        this.screen.getViewModel().enquirePayment(this.screen.getPaymentReference(), false, this.screen.getDisposeBag());
    }
}
