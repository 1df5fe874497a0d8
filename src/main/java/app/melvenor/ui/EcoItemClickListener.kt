/*
 * Forwards a row click to the owning MelveNorAdapter's itemClickListener with the item the row was
 * bound to; every branch, including else, makes the same call, so the view-type value does not
 * change what is called.
 */
package app.melvenor.ui

import android.view.View
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList

/**
 * Here position holds one of the MelveNorAdapter view-type constants, not an adapter position.
 */
class EcoItemClickListener(val adapter : MelveNorAdapter, val item: MelveNorArticleList, val position : Int): View.OnClickListener
{
    override fun onClick(v: View) {
        when(position)
        {
           MelveNorAdapter.cashViewType -> adapter.itemClickListener(item)
           MelveNorAdapter.ecoPointsViewType -> adapter.itemClickListener(item)
           MelveNorAdapter.listViewType -> adapter.itemClickListener(item)
           MelveNorAdapter.homeViewType -> adapter.itemClickListener(item)
           else -> adapter.itemClickListener(item)
        }

    }
}
