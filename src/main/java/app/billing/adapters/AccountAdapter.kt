/*
 * Shows one editable account-number row per item in accounts and writes each edit back into that
 * item's model. onBindViewHolder gives each row its field, its error text and its listeners.
 * Typing goes through AfterTextChangeWatcher into updateAccountNumber and then inputListener, and
 * losing focus goes to loseFocusListener. Both lateinit listeners must be assigned before rows are
 * bound or edited.
 */
package app.billing.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ScreenActionLambda
import app.billing.callbacks.RemoveChildAccountButtonUpdater
import app.movein.ui.GenericClickListener
import app.billing.callbacks.BillingScreenClickListener as ScreenClickListener
import app.billing.binding.AccountInputItemBinding as AccountItemBinding
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel

class AccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var accounts: List<AddAccountModel> =
        ArrayList()
    var pendingAccounts: List<AddAccountModel> =
        ArrayList()

    /**
     * FocusChangeListener calls this when a field loses focus, and PopupDismissLambda calls it
     * after a popup pick.
     */
    lateinit var loseFocusListener: ScreenActionLambda
    lateinit var inputListener: RemoveChildAccountButtonUpdater


    override fun getItemCount(): Int = accounts.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val mViewholder = viewHolder as AccountViewHolder

        val binding = mViewholder.binding
        val mAdapter = mViewholder.adapter

        binding.accountEt.imeOptions = EditorInfo.IME_ACTION_DONE
        // An empty errorMsg hides the error view, and updateAccountNumber empties it on every
        // edit.
        binding.accountErrorTv.isVisible = mAdapter.accounts[position].errorMsg.isNotEmpty()
        binding.accountErrorTv.text = mAdapter.accounts[position].errorMsg

        // The previous watcher is removed first so that this programmatic setText does not write
        // the text into the position the recycled holder showed before.
        mViewholder.textWatcher?.let { binding.accountEt.removeTextChangedListener(it) }
        binding.accountEt.setText(
            Editable.Factory.getInstance().newEditable(mAdapter.accounts[position].accountNumber)
        )

        val watcher = AfterTextChangeWatcher(mAdapter,position,mViewholder)
        mViewholder.textWatcher = watcher
        binding.accountEt.addTextChangedListener(watcher)

        binding.accountEt.onFocusChangeListener =
            FocusChangeListener(1, mViewholder, mAdapter)

        val deleteIcon = binding.deleteIcon
        deleteIcon.setOnClickListener(
            GenericClickListener(mAdapter, mViewholder, position, 2),
        )

        binding.clearIcon.setOnClickListener(
            ScreenClickListener(mViewholder, 9)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder keeps this adapter, and its listeners use it to reach accounts and the
        // callbacks.
        return AccountViewHolder(binding, this)
    }

    class AccountViewHolder(
        val binding: AccountItemBinding,
        val adapter: AccountAdapter,
    ) : RecyclerView.ViewHolder(binding.root) {

        var textWatcher: TextWatcher? = null

        companion object {

            /**
             * Changes the model at position in place (new number, empty errorMsg, afterInput
             * false) and assigns a new list that holds the same models. For example, position 1 of
             * three items changes only the second model. The adapter is not notified here.
             */
            fun updateAccountNumber(
                accountViewHolder: AccountViewHolder,
                position: Int,
                accountNumber: String,
            ) {
                val updatedList = ArrayList<AddAccountModel>()
                accountViewHolder.adapter.accounts.forEachIndexed { index, model ->
                    if (index == position) {
                        model.accountNumber = accountNumber
                        model.errorMsg = ""
                        model.afterInput = false
                    }
                    updatedList.add(model)
                }
                accountViewHolder.adapter.accounts = updatedList
            }
        }
    }
}
