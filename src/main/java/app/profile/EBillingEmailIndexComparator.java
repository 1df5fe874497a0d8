/*
 * Sorts e-billing emails by index using Kotlin's compareValues, which puts a null index before any
 * non-null one.
 */
package app.profile;

import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EBillingEmailIndexComparator implements Comparator<EBillingEmailModel> {
    @Override
    public int compare(EBillingEmailModel o1, EBillingEmailModel o2) {
        return ComparisonsKt.compareValues(o1.getIndex(), o2.getIndex());
    }
}
