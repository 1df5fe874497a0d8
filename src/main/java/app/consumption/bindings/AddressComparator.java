package app.consumption.bindings;

import com.belvavex.clp_revamp.modules.consumption.models.ContractListModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator for sorting contracts by address in ascending order.
 */
public final class AddressComparator implements Comparator<ContractListModel> {
  @Override
  public int compare(ContractListModel c1, ContractListModel c2) {
    // compareValues puts a null address before any non-null one.
    return ComparisonsKt.compareValues(c1.getAddress(), c2.getAddress());
  }
}
