/*
 * Releases a Cell by calling the cell's own release method.
 */
package cells

/** Something MiscUtils.releaseAll releases. */
interface Cell {
    fun release()
}

object Cells {
    @JvmStatic
    fun release(cell: Cell) = cell.release()
}
