package app.consumption.bindings;

import com.belvavex.clp_revamp.modules.consumption.models.ContractListModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator for sorting contracts by contract number in descending order.
 */
public final class ContractNumberDescComparator implements Comparator<ContractListModel> {
  @Override
  public int compare(ContractListModel c1, ContractListModel c2) {
    // Swapped arguments give descending order, so null contract numbers sort last.
    return ComparisonsKt.compareValues(c2.getContractNumber(), c1.getContractNumber());
  }
}
