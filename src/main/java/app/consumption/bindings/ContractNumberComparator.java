package app.consumption.bindings;

import com.belvavex.clp_revamp.modules.consumption.models.ContractListModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator for sorting contracts by contract number in ascending order.
 */
public final class ContractNumberComparator implements Comparator<ContractListModel> {
  @Override
  public int compare(ContractListModel c1, ContractListModel c2) {
    // compareValues puts a null contract number before any non-null one.
    return ComparisonsKt.compareValues(c1.getContractNumber(), c2.getContractNumber());
  }
}
