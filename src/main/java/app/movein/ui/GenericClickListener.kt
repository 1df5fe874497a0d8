/*
 * Serves several adapters with one click listener class that picks its behaviour from the integer
 * type and casts target and payload to what that branch expects. A mismatched pair throws
 * ClassCastException on click, not when the listener is built. The branches forward a value to a
 * callback, delete a row, or build a CA list that either marks the row with an error or opens a
 * popup.
 */
package app.movein.ui

import android.app.Activity
import android.view.View
import app.billing.adapters.AccountAdapter
import app.billing.adapters.CaNumberAdapter
import app.billing.adapters.EmailAdapter
import app.billing.adapters.PopupDismissLambda
import app.ui.adapter.EeusProductAdapter
import app.ui.adapter.FileUploadAdapter as FileUploadDocAdapter
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.screen.RemoveChildAccountScreen
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.profile.models.AvailableCaLIsDataModel

class GenericClickListener(
    val target: Any?,
    val position: Int,
    val payload: Any?,
    val type: Int
) : View.OnClickListener {

    /**
     * Lets callers pass the payload before the position and gives the same object as the primary
     * constructor.
     */
    constructor(target: Any?, payload: Any?, position: Int, type: Int) : this(target, position, payload, type)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val listener = target as Function2<Int, String, Unit>
                listener.invoke(position, payload as String)
            }

            1 -> {
                val adapter = target as EmailAdapter
                @Suppress("UNCHECKED_CAST")
                val callback = payload as Function0<Unit>
                // After notifyItemRemoved, the full notifyDataSetChanged rebinds the rows that
                // remain. Their new listeners then carry shifted positions instead of the ones
                // captured before the removal.
                adapter.emails.removeAt(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyDataSetChanged()
                callback.invoke()
            }

            2 -> {
                val adapter = target as AccountAdapter
                val holder = payload as AccountAdapter.AccountViewHolder
                val caAdapter = CaNumberAdapter(PopupDismissLambda(holder, position, adapter))
                // Keeps the pending accounts whose ca matches, ignoring case, the second value of
                // the activeScreens pair whose first equals this position. With no such pair the
                // address is "", so only entries with an empty ca remain.
                val caList = adapter.pendingAccounts.filter { pending ->
                    val desc = (pending as AvailableCaLIsDataModel).ca
                    val address = RemoveChildAccountScreen.activeScreens.find { it.first == position }?.second ?: ""
                    desc.equals(address, ignoreCase = true)
                }
                caAdapter.caList = ArrayList(caList as List<AvailableCaLIsDataModel>)
                caAdapter.notifyDataSetChanged()
                // With no match, the row gets an error message and only that row is redrawn; the
                // popup is not opened.
                if (caList.isEmpty()) {
                    adapter.accounts[position].errorMsg = LanguageStrings.getString(2131755166)
                    adapter.notifyItemChanged(position)
                } else {
                    PopupWindowHelperUtils.showRemoveChildDialogWindows(
                        holder.binding.root.context as Activity,
                        holder.binding.searchCl,
                        caAdapter
                    )
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onCaClick = target as Function1<String, Unit>
                val adapter = payload as CaNumberAdapter
                // position indexes caAdapter.caList, so it must still be in range when the click
                // happens.
                onCaClick(adapter.caList[position].ca)
            }

            4 -> {
                val callback = target as Function2<CasItem, Int, Unit>
                callback.invoke(payload as CasItem, position)
            }

            5 -> {
                val adapter = target as FileUploadDocAdapter
                @Suppress("UNCHECKED_CAST")
                adapter.onDeleteClick(payload as FileUploadDocModel)
                adapter.notifyItemRemoved(position)
            }

            else -> {
                // The else branch catches every type outside 0 to 5, negative values included.
                val adapter = target as EeusProductAdapter
                adapter.onDeleteClick(payload as EEUSAddProductsModel)
                adapter.notifyItemRemoved(position)
            }
        }
    }
}
