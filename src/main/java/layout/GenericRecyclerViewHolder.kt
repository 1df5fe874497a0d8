package layout

/** A list row's holder (its view, margins and subscriptions). */
typealias GenericRecyclerViewHolder = app.movein.list.MoveInItemViewHolder
