/*
 * Applies an account number picked from a popup to a row. It sets the field, which also fires the
 * row's text watcher, updates the model and rebinds the row. It then dismisses the shared popup
 * window if one exists and calls loseFocusListener.
 */
package app.billing.adapters

import android.text.Editable
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils

internal class PopupDismissLambda(
    private val accountViewHolder: AccountAdapter.AccountViewHolder,
    private val position: Int,
    private val accountAdapter: AccountAdapter,
): Function1<String, Unit> {

    override fun invoke(accNo: String) {
        accountViewHolder.binding.accountEt.setText(
            Editable.Factory.getInstance().newEditable(accNo),
        )

        AccountAdapter.AccountViewHolder.updateAccountNumber(
            accountViewHolder,
            position,
            accNo,
        )
        accountAdapter.notifyItemChanged(position)

        PopupWindowHelperUtils.popupWindow?.dismiss()

        accountAdapter.loseFocusListener.invoke()
    }
}
