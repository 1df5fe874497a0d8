/*
 * Holds one s0_2 instance, set at construction, in a public final field.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.s0_2;

public class MeasurementWrapper {
    public final s0_2 wrapped;

    public MeasurementWrapper(s0_2 wrapped) {
        this.wrapped = wrapped;
    }
}
