/*
 * Orders contract list models by address from highest to lowest by swapping the arguments to
 * Kotlin's compareValues, so null addresses, ranked lowest there, sort last.
 */
package app.consumption.bindings;

import com.belvavex.clp_revamp.modules.consumption.models.ContractListModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator for sorting contracts by address in descending order.
 */
public final class AddressDescComparator implements Comparator<ContractListModel> {
  @Override
  public int compare(ContractListModel c1, ContractListModel c2) {
    return ComparisonsKt.compareValues(c2.getAddress(), c1.getAddress());
  }
}
