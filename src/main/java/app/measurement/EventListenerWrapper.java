/*
 * Adapts a Z_2 listener to RangeSeekBarChangeListener by forwarding every onEvent call with the
 * same four arguments. A RemoteException from the listener is caught and logged as an error
 * through the service's AppMeasurementImpl instead of propagating to the caller.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerWrapper implements RangeSeekBarChangeListener {
    public final AppMeasurementDynamiteService service;
    public final Z_2 listener;

    public EventListenerWrapper(AppMeasurementDynamiteService appMeasurementDynamiteService, Z_2 listener) {
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long timestamp) {
        try {
            this.listener.i(str, str2, bundle, timestamp);
        } catch (RemoteException e) {
            AppMeasurementImpl measurement = this.service.a;
            // When the service holds no measurement instance, the exception is dropped without
            // logging.
            if (measurement != null) {
                Diagnostics diagnostics = measurement.diagnostics;
                AppMeasurementImpl.checkStarted(diagnostics);
                diagnostics.error.logValue(e, "Event listener threw exception");
            }
        }
    }
}
