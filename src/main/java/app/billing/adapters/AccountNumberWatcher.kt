/*
 * Handles edits in one account row. It validates non-empty text, updates the row's error label and
 * model, writes the text into the adapter's list at the bind-time position and reports it to
 * itemClickListener. A new instance is made on every bind and holds that bind's position, model
 * and starting number.
 */
package app.billing.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel
import com.belvavex.clp_revamp.modules.common.utils.isRegisterValidCA

class AccountNumberWatcher(
    private val holder: AccountAdapter2.AccountViewHolder,
    private val position: Int,
    private val adapter: AccountAdapter2,
    private val model: AddAccountModel,
    private val originalNumber: String?
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString().isNotEmpty()) {
            val isValid = isRegisterValidCA(editable.toString(), false).isValid
            adapter.accountValid = isValid
            if (!isValid) {
                holder.binding.accountErrorTv.visibility = View.VISIBLE
                holder.binding.accountErrorTv.text = LanguageStrings.getString(R.string.invalid_account_number)
                model.errorMsg = LanguageStrings.getString(R.string.invalid_account_number)
            } else if (adapter.editable) {
                if (originalNumber != editable.toString()) {
                    holder.binding.accountErrorTv.visibility = View.GONE
                    model.errorMsg = ""
                }
            } else if (model.afterInput) {
                holder.binding.accountErrorTv.visibility =
                    if (editable.toString().length in 1..10) View.VISIBLE else View.GONE
            }
        } else {
            // Clearing the field drops the error and the number but leaves adapter.accountValid as
            // it was.
            holder.binding.accountErrorTv.visibility = View.GONE
            model.errorMsg = ""
            model.accountNumber = ""
        }

        holder.adapter.accounts = holder.adapter.accounts.mapIndexed { index, item ->
            if (index == position) item.apply {
                accountNumber = editable.toString()
            } else item
        }.toMutableList()

        adapter.itemClickListener.invoke(editable.toString())

    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

}
