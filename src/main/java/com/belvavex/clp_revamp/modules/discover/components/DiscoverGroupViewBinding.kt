package com.belvavex.clp_revamp.modules.discover.components

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A Discover group: its title over the grid of its buttons. */
class DiscoverGroupViewBinding(
    private val rootView: LinearLayout,
    val discoverGroupList: RecyclerView,
    val discoverGroupTitle: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
