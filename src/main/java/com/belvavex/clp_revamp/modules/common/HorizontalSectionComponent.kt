/*
 * Defines list cells for banner and card items, where each cell's view type is its position among
 * the sealed subclasses, and maps a type back to a view holder with a matching view. Both
 * directions read the same sealedSubclasses list, so a cell's type and the holder built for it
 * stay in step.
 */
package com.belvavex.clp_revamp.modules.common

import android.content.Context
import android.view.View
import app.movein.list.Cell
import app.movein.list.MoveInItemViewHolder
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorCardChildView
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorClickEvent
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorItemType
import com.belvavex.clp_revamp.modules.home.components.BannerItemView
import com.belvavex.clp_revamp.modules.splash.models.BannerDataModelItem

sealed class HorizontalSectionComponent : Cell {

    // View type is the position of the concrete subclass among the sealed subclasses
    override val type: Int
        get() = HorizontalSectionComponent::class.sealedSubclasses.indexOf(this::class)

    class BannerChildItem(val bannerItem: BannerDataModelItem,
                          val clickEvent: MelveNorClickEvent,
                          val impressionValue: String,): HorizontalSectionComponent()

    companion object {
        fun getViewHolder(context: Context, viewType: Int): MoveInItemViewHolder {
            // Indexes the same list the type getter uses. If BannerChildItem sits at index 0, its
            // type is 0 and getViewHolder(context, 0) builds a BannerItemView. A type beyond the
            // list throws, and any unmatched subclass gets an empty View.
            return when (HorizontalSectionComponent::class.sealedSubclasses[viewType]) {
                MelveNorChildItem::class -> MoveInItemViewHolder(MelveNorCardChildView(context))
                BannerChildItem::class -> MoveInItemViewHolder(BannerItemView(context))
                else -> MoveInItemViewHolder(View(context))
            }
        }
    }
    class MelveNorChildItem(val headline: String,
                           val itemType: MelveNorItemType,
                           val ecoPoint: Int,
                           val thumbnailPath: String,
                           val content: String,
                           val brand: String,
                           val clickEvent: MelveNorClickEvent,
                           val category: String,
                           val impressionValue: String): HorizontalSectionComponent()
}
