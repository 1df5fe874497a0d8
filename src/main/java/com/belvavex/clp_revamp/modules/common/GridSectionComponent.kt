/*
 * Defines grid list cells whose view type comes from their sealed subclass, and builds the view
 * holder that matches each type.
 */
package com.belvavex.clp_revamp.modules.common

import android.content.Context
import android.view.View
import app.account.link.DiscoverMenuViewModel
import app.api.UserInfoService2
import app.movein.list.Cell
import app.movein.list.MoveInItemViewHolder
import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.discover.components.DiscoverGroupView
import com.belvavex.clp_revamp.modules.home.models.MenuButton

sealed class GridSectionComponent : Cell {

    // View type is the position of the concrete subclass among the sealed subclasses
    override val type: Int
        get() = GridSectionComponent::class.sealedSubclasses.indexOf(this::class)

    companion object {
        fun getViewHolder(context: Context, viewType: Int): MoveInItemViewHolder {
            // Reverses the type getter by indexing the same sealed subclass list, so a
            // DiscoverItem, at index 0 while it is the only subclass, gets a DiscoverGroupView,
            // and an index outside the list throws.
            return when (GridSectionComponent::class.sealedSubclasses[viewType]) {
                DiscoverItem::class -> MoveInItemViewHolder(DiscoverGroupView(context))
                else -> MoveInItemViewHolder(View(context))
            }
        }
    }

    class DiscoverItem(
        val title: String,
        val router: MainRouter,
        val userInfoService: UserInfoService2,
        val lowerButtons: List<MenuButton>?,
        val discoverViewModel: DiscoverMenuViewModel,
    ) : GridSectionComponent()
}
