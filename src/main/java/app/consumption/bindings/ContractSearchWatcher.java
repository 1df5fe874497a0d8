package app.consumption.bindings;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen;

import kotlin.collections.CollectionsKt;

/**
 * TextWatcher for contract search functionality.
 * Handles text change events and restores original contract list when search is cleared.
 */
public final class ContractSearchWatcher implements TextWatcher {
  public final ConsumptionContractLandingScreen screen;
  
  public ContractSearchWatcher(ConsumptionContractLandingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Not used
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Not used
  }
  
  /**
   * A null Editable or non-empty text leaves the list untouched.
   */
  @Override
  public void afterTextChanged(Editable s) {
    // Handle search text changes
    if (s != null && s.length() == 0) {
      // Only when search field is cleared, restore original contract list
      screen.contracts = screen.searchResults;
      // contracts may become null here, while the adapter gets an empty list instead.
      if (screen.contractAdapter != null) {
        screen.contractAdapter.items = screen.searchResults != null ? screen.searchResults : CollectionsKt.emptyList();
        screen.contractAdapter.notifyDataSetChanged();
      }
      // Runs even when there is no adapter.
      screen.updateEmptyState();
    }
  }
}
