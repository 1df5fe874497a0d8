/*
 * Sorts GroupBillFilesModel items by date, largest first, because compareValues gets the second
 * item's date before the first's. compareValues ranks null lowest, so null dates sort last.
 */
package app.billing.callbacks;

import com.belvavex.clp_revamp.modules.billing.models.GroupBillFilesModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class GroupBillFilesDateComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((GroupBillFilesModel) obj2).getDate(), ((GroupBillFilesModel) obj).getDate());
    }
}
