/*
 * Singleton listener that reads the boolean field a from each event's b_2 payload and submits it,
 * wrapped in a new l0_2, through b on the s0_2 held by the shared FcmAnalyticsBridge's measurement
 * wrapper.
 */
package analytics;

import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.firebase.b_2;

import common.Preconditions;

import events.EventData;
import events.EventListener;

public final class AccountCheckState implements EventListener {
    public static final AccountCheckState instance = new AccountCheckState();

    @Override // events.EventListener
    public final void onEvent(EventData eventData) {
        boolean value = ((b_2) eventData.payload).a;
        // The shared bridge must already be set, or checkNotNull fails. The read happens while
        // holding the FcmAnalyticsBridge class monitor.
        synchronized (FcmAnalyticsBridge.class) {
            FcmAnalyticsBridge fcmAnalyticsBridge = FcmAnalyticsBridge.instance;
            Preconditions.checkNotNull(fcmAnalyticsBridge);
            s0_2 measurementExecutor = fcmAnalyticsBridge.measurement.wrapped;
            // getClass() throws NullPointerException here if the wrapped executor is null, before
            // anything is submitted.
            measurementExecutor.getClass();
            measurementExecutor.b(new l0_2(measurementExecutor, value));
        }
    }
}
