/*
 * Orders energy-saving records by their begAbrpe text parsed as an int, so "9" sorts before "12".
 * A null value sorts first through Kotlin's compareValues, and non-numeric text throws
 * NumberFormatException.
 */
package app.consumption;

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionEnergySavingDataModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EnergySavingComparator implements Comparator<ConsumptionEnergySavingDataModel> {
    @Override
    public int compare(ConsumptionEnergySavingDataModel o1, ConsumptionEnergySavingDataModel o2) {
        String begAbrpe1 = o1.getBegAbrpe();
        Integer valueOf = begAbrpe1 != null ? Integer.valueOf(Integer.parseInt(begAbrpe1)) : null;
        String begAbrpe2 = o2.getBegAbrpe();
        return ComparisonsKt.compareValues(valueOf, begAbrpe2 != null ? Integer.valueOf(Integer.parseInt(begAbrpe2)) : null);
    }
}
