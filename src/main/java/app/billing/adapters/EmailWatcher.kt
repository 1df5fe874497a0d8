/*
 * Writes each edit into the adapter's `emails` at the bind-time position. Once model.afterInput is
 * set, it shows the error tip whenever isEmail rejects the text. Clearing the field resets
 * afterInput and hides the tip, so the tip stays hidden until afterInput is set again.
 */
package app.billing.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.billing.models.AddEBillEmailModel
import com.belvavex.clp_revamp.modules.common.utils.isEmail

class EmailWatcher(
    private val holder: EmailAdapter.EmailViewHolder,
    private val position: Int,
    private val model: AddEBillEmailModel,
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        holder.adapter.emails = holder.adapter.emails.mapIndexed { index, item ->
            if (index == position) item.apply {
                this.eBillEmail = editable.toString()
            } else item
        }
        if (model.afterInput) {
            holder.binding.tvPrimaryEmailErrorTip.visibility =
                if (!isEmail(editable.toString())) View.VISIBLE else View.GONE
        }
        if (editable.toString().isEmpty()) {
            // Runs after the afterInput check, so an empty field always ends with the tip hidden.
            model.afterInput = false
            holder.binding.tvPrimaryEmailErrorTip.visibility = View.GONE
        }
    }
}
