/*
 * Sorts ConsumptionDataBean objects in ascending end-date order.
 */
package app.dashboard;

import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ConsumptionEndDateComparator4 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // Kotlin's compareValues puts a null end date before any non-null one, and any non-bean
        // argument fails the cast.
        return ComparisonsKt.compareValues(((ConsumptionDataBean) t).getEnddate(), ((ConsumptionDataBean) t2).getEnddate());
    }
}
