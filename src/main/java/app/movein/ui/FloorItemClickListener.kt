/*
 * Handles a tap on a floor row: a row whose checkbox is already checked keeps the current
 * selectedId, and any other row makes its premise number (or "") the new selection; the callback
 * then gets that id and true, and the adapter is not redrawn here.
 */
package app.movein.ui

import android.view.View
import com.belvavex.clp_revamp.modules.movein.models.MoveInSearchFloorResult

class FloorItemClickListener(
    val adapter: FloorSearchAdapter,
    val holder: FloorSearchAdapter.FloorViewHolder,
    val item: MoveInSearchFloorResult,
    val itemClickListener: Function3<String, Boolean, MoveInSearchFloorResult, Unit>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val premiseNo = if (holder.binding.checkBox.isChecked) adapter.selectedId else item.premiseNo ?: ""
        adapter.selectedId = premiseNo
        itemClickListener(premiseNo, true, item)
    }
}
