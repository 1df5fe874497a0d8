/*
 * Supplies the move-in list's rows from `dataSet` and hands all view creation and binding to an
 * optional listener. New rows arrive through `updateConsumer`, which swaps `dataSet` and refreshes
 * the whole list. When a row is recycled, its subscriptions are cleared.
 */
package app.movein.list

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class MoveInListAdapter : RecyclerView.Adapter<MoveInItemViewHolder>() {

    /**
     * Empty until the screen's first rows arrive (a screen whose rows load asynchronously is laid out
     * before they do).
     */
    var dataSet: List<Cell> = emptyList()

    /**
     * While this is null, onBindViewHolder leaves rows unbound.
     */
    var listener: GenericRecyclerViewAction<Cell>? = null
    /**
     * Target 0 makes the dispatcher treat each emitted value as a List<Cell> for this adapter.
     * Subscribing it to a stream of cell lists keeps the list current.
     */
    val updateConsumer = ScreenEventDispatcher(target = 0, source = this)

    override fun getItemViewType(position: Int): Int {
        // Each cell's `type` becomes the view type that is later passed to the listener's
        // onCreateViewHolder.
        return dataSet[position].type
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int) {
        listener?.onBindViewHolder(holder, position, dataSet[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        return listener?.onCreateViewHolder(parent, viewType) ?: MoveInItemViewHolder(parent)
    }

    override fun onViewRecycled(holder: MoveInItemViewHolder) {
        super.onViewRecycled(holder)
        // clear() rather than dispose(), so the holder's container can be reused after rebinding.
        holder.disposables.clear()
    }
}
