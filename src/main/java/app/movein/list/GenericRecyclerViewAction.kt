package app.movein.list

import android.view.ViewGroup

/**
 * What a MoveInListAdapter asks its owner: a view holder for a view type, and the binding of a
 * row's cell to its holder.
 */
interface GenericRecyclerViewAction<T> {
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder

    fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, item: T)
}
