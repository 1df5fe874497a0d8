/*
 * Forwards a grid menu button click to the discover view model.
 */
package app.ui.actions

import com.belvavex.clp_revamp.modules.common.GridSectionComponent
import com.belvavex.clp_revamp.modules.home.models.MenuButton

class GridSectionMenuClickAction(
    private val gridSection: GridSectionComponent
) : (MenuButton, String) -> Unit {
  /**
   * The string argument is ignored. The section must be a DiscoverItem, or the cast throws
   * ClassCastException.
   */
  override fun invoke(menuButton: MenuButton, s: String) {
    (gridSection as GridSectionComponent.DiscoverItem).discoverViewModel.onMenuClick(menuButton)
  }
}
