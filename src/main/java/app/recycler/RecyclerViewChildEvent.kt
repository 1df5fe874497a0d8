package app.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Sealed base for child events, and each subclass supplies the parent RecyclerView.
 */
sealed class RecyclerViewChildEvent {
    abstract val view: RecyclerView
}
