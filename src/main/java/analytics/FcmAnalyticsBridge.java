/*
 * Forwards events under the origin "fcm" to the measurement wrapper after screening them against
 * FcmEventFilter's block lists. logEvent returns without logging when "fcm" is a blocked origin,
 * when the event name is blocked, or when the bundle holds any blocked parameter key. Otherwise it
 * submits an m0_2 carrying the origin, name and bundle through b on the wrapper's s0_2.
 * AccountCheckState reaches the same measurement field through the static instance.
 */
package analytics;

import android.os.Bundle;

import app.measurement.MeasurementWrapper;

import com.google.android.gms.internal.measurement.W1_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.s0_2;

import common.Preconditions;

import eventfilter.FcmEventFilter;

import java.util.concurrent.ConcurrentHashMap;

public final class FcmAnalyticsBridge implements ActionOwner {
    /**
     * Read by AccountCheckState under the class lock; volatile so a write is seen across threads.
     */
    public static volatile FcmAnalyticsBridge instance;
    public final MeasurementWrapper measurement;

    public FcmAnalyticsBridge(MeasurementWrapper wrapper) {
        Preconditions.checkNotNull(wrapper);
        this.measurement = wrapper;
        new ConcurrentHashMap();
    }

    @Override // analytics.ActionOwner
    public final void logEvent(Bundle bundle, String name) {
        if (FcmEventFilter.blockedOrigins.contains("fcm")) {
            return;
        }
        if (!FcmEventFilter.blockedEventNames.contains(name)) {
            W1_2 paramNames = FcmEventFilter.blockedParamNames;
            int size = paramNames.d;
            int i2 = 0;
            // The loop has no exit in its header. Reaching the end of the list with no match (i2
            // >= size) is the path that logs and returns; a matching key breaks out, and the
            // method ends with nothing logged.
            while (true) {
                if (i2 >= size) {
                    // Example: an event named "_cmp" whose bundle has no blocked key gets "_cis"
                    // set to "fcm_integration" in the caller's own bundle before it is submitted.
                    if ("_cmp".equals(name)) {
                        if (FcmEventFilter.blockedOrigins.contains("fcm")) {
                            return;
                        }
                        W1_2 paramNames2 = FcmEventFilter.blockedParamNames;
                        int size2 = paramNames2.d;
                        int i4 = 0;
                        while (i4 < size2) {
                            String key = (String) paramNames2.get(i4);
                            i4++;
                            if (bundle.containsKey(key)) {
                                return;
                            }
                        }
                        bundle.putString("_cis", "fcm_integration");
                    }
                    s0_2 measurementExecutor = this.measurement.wrapped;
                    measurementExecutor.getClass();
                    measurementExecutor.b(new m0_2(measurementExecutor, null, "fcm", name, bundle, true, true));
                    return;
                }
                String key = (String) paramNames.get(i2);
                i2++;
                // Events carrying a blocked parameter are dropped.
                if (bundle.containsKey(key)) {
                    break;
                }
            }
        }
    }
}
