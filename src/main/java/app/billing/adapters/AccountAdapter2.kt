/*
 * Shows a list of account-number input rows, one AddAccountModel in `accounts` per row. Binding
 * restores each row's error text and label from its model, loads its number and attaches a fresh
 * AccountNumberWatcher. The watcher validates edits, writes them back into `accounts` and forwards
 * the text to `itemClickListener`. Each holder keeps its current watcher so that the next bind can
 * detach it first.
 */
package app.billing.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UiHelpers as StyleUtils
import app.billing.callbacks.HyperLinkClickListener
import app.movein.callbacks.ClickDispatcher
import app.billing.binding.AccountInputItemBinding as AccountItemBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel

typealias AccountClickListener = (String) -> Unit

class AccountAdapter2(val itemClickListener: AccountClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** AddChildAccountView's form: rows with a check box; checkListener gets the row's model and its new state. */
    constructor(checkListener: (AddAccountModel, Boolean) -> Unit) : this({ _: String -> }) {
        // Edits in this mode still call itemClickListener, which here is the empty lambda passed
        // to the primary constructor.
        this.checkListener = checkListener
    }

    var checkListener: ((AddAccountModel, Boolean) -> Unit)? = null

    var callback : ((String) -> Unit)? = null

    var editable : Boolean = false

    /**
     * Shared by all rows: each non-empty edit overwrites it, so it reflects whichever row was
     * edited last.
     */
    var accountValid : Boolean = false;
    /**
     * Watchers swap in a new list on each edit, but its models are the same instances, mutated in
     * place.
     */
    var accounts: MutableList<AddAccountModel> = mutableListOf()

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as AccountViewHolder) {
            binding.accountEt.imeOptions = EditorInfo.IME_ACTION_DONE
            val model = adapter.accounts[position]
            // Read back from the model so a recycled view shows this row's own error, not the one
            // left by the row it showed before.
            binding.accountErrorTv.visibility =
                if (model.errorMsg.isNotEmpty()) View.VISIBLE else View.GONE
            binding.accountErrorTv.text = model.errorMsg
            if (adapter.editable) {
                // The first five entries are marked with "*"
                StyleUtils.setTextWithPrefix(
                    R.string.account_number,
                    if (position in 0..4) "*" else "",
                    binding.accountLabel
                )
            } else
                binding.accountLabel.text = LanguageStrings.getString(R.string.account_number)
            // Must come before setText, or loading this number would fire the previous row's
            // watcher and write the text into that row's model.
            watcher?.let { binding.accountEt.removeTextChangedListener(it) }
            val input = Editable.Factory.getInstance().newEditable(model.accountNumber)
            binding.accountEt.setText(input)
            // The watcher compares later text with this bind-time value.
            val originalNumber = model.accountNumber
            val newWatcher = AccountNumberWatcher(
                this,
                position,
                adapter,
                model,
                originalNumber
            )
            watcher = newWatcher
            binding.accountEt.addTextChangedListener(newWatcher)
            binding.accountEt.onFocusChangeListener =
                FocusChangeListener(0, adapter, this)
            val itemClickListener =
                ClickDispatcher(1, adapter, (this));
            binding.removeButton.setOnClickListener(
                itemClickListener
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AccountViewHolder(
            this,
            AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class AccountViewHolder(
        val adapter: AccountAdapter2, val binding: AccountItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var watcher: TextWatcher? = null
    }
    /** The rows as the account callbacks read them. */
    val source: List<AddAccountModel> get() = accounts
    /**
     * A getter like `source`, so it returns whichever list a watcher last swapped in.
     */
    val dataList: List<AddAccountModel> get() = accounts
}
