/*
 * Turns a click on a child-account card button into a call to the listener with the item and an
 * action string chosen by mode.
 */
package app.billing.adapters

import android.view.View
import com.belvavex.clp_revamp.modules.billing.models.ChildAccountItemModel

class ChildAccountClickHandler(
    private val itemClickListener: (ChildAccountItemModel, String) -> Unit,
    private val item: ChildAccountItemModel,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only mode 0 gives "child_account_view_details"; every other mode gives
        // "child_account_view_consumption".
        when (mode) {
            DEFAULT_ID -> itemClickListener.invoke(item, "child_account_view_details")
            else -> itemClickListener.invoke(item, "child_account_view_consumption")
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
