package app.movein.list

/**
 * A row of a MoveInListAdapter list; type is the row's view type.
 */
interface Cell {
    val type: Int
}
