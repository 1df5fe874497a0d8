/*
 * A FrameLayout form section that lists child accounts in a RecyclerView through an
 * AccountAdapter2 and lets the user add blank rows. setHeaderAndItems fills the header and seeds
 * blank rows. setAccountList swaps in a fresh adapter for a given list. setListener routes the
 * adapter's position callback to a ChildAccountCallback. Added rows are capped by two counters,
 * and callers shrink one of them with setCurrentAccountCount; getInputDataList collects the
 * non-empty account numbers.
 */
package com.belvavex.clp_revamp.modules.billing.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.billing.adapters.AccountAdapter2
import billing.callbacks.ChildAccountCallback

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel

import app.billing.binding.AddChildAccountViewBinding as AddChildAccountBinding

class AddChildAccountView:FrameLayout {

    var itemListener: ((position: Int) -> Unit)? = null
    var callback: ChildAccountCallback? = null
    var selectable = false
    /**
     * The default adapter's toggle handler stores the checked state on the row model, redraws
     * every row, then reports the account number. An adapter built by setAccountList replaces it
     * and does not report.
     */
    var adapter: AccountAdapter2 = AccountAdapter2() { selectedAccount, checked ->
        selectedAccount.isChecked = checked
        refreshRows()
        callback?.onAccountSelected(selectedAccount.accountNumber)

    }
    val binding: AddChildAccountBinding

    private fun refreshRows() = adapter.notifyDataSetChanged()
    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyle:Int) : super(context, attrs,defStyle){


        // Inflated with attachToRoot false and then added by hand, so view is the layout's own
        // root, and that is what the binding is bound to.
        val view = LayoutInflater.from(context).inflate(R.layout.add_child_account_view, this, false)
        addView(view)

        binding = AddChildAccountBinding.bind(view)

        // Attach the adapter to the RecyclerView
        binding.recyclerView.adapter = adapter

        // Add an empty account row while below the limits
        binding.addText.setOnClickListener {
            // Both limits must hold. With the defaults a row is added only while there are fewer
            // than 10 rows; after setCurrentAccountCount(40) leaves 5 slots, the fifth blank row
            // is the last one.
            if (adapter.accounts.size < maxAccounts && adapter.accounts.size < remainingAccountSlots) {
                adapter.accounts.add(AddAccountModel("", "", false))
                adapter.notifyItemInserted(adapter.accounts.size - 1)
            }
        }


    }

    private var maxAccounts = 10


    /**
     * Every setCurrentAccountCount call subtracts again, so two calls of 20 leave 5.
     */
    private var remainingAccountSlots = 45

    // Set Header and Items using explicit String parameters
    fun setHeaderAndItems(
        title: String,
        desc: String,
        addTextStr: String,
        count: Int,
        itemListener: (position: Int) -> Unit) {
        // Set header text views
        binding.titleText.text = title
        binding.descText.text = desc
        binding.addText.text = addTextStr
        binding.imageView.setImageResource(R.drawable.link)
        this.itemListener = itemListener


            val accounts: MutableList<AddAccountModel> = mutableListOf()

            // A count of zero or below yields an empty list, and the count is not checked against
            // the add-row limits.
            repeat(count) {
                accounts.add(AddAccountModel("", "", false))
            }
            adapter.accounts = accounts.toMutableList()
            adapter.notifyDataSetChanged()
    }

    fun setListener(
        listener: ChildAccountCallback,
        editable: Boolean
    ) {
        this.callback = listener
        selectable = editable
        // Applied to whichever adapter is current when this runs, so setAccountList calls it only
        // after building its new adapter.
        adapter.callback = {position->
         callback?.onCaSelected(position)
        }

        adapter.editable = editable

    }

    fun setAccountList( list:List<AddAccountModel>, editable: Boolean, callback: ChildAccountCallback?){

        // Detach the old adapter before swapping in the new one. This adapter only updates the
        // checked flag and never calls onAccountSelected.
        // The old rows lose their focus as they are dropped: they report nothing more.
        adapter.callback = null
        // Detaching the old adapter and clearing its callback first means the dropped adapter can
        // no longer forward positions to the listener.
        binding.recyclerView.adapter = null
        adapter = AccountAdapter2(){selectedAccount,checked->
            selectedAccount.isChecked = checked
            adapter.notifyDataSetChanged()
        }
        // With a null callback, setListener is skipped: the new adapter gets no position callback
        // or editable flag, and the stored callback field keeps its old value.
        callback?.let {
            setListener(it,editable)
        }

        binding.recyclerView.adapter = adapter
        // The list is copied, so added rows don't change the caller's list. The row models are
        // shared, though, so checked flags set later show up in the caller's objects.
        adapter.accounts = list.toMutableList()
        adapter.notifyDataSetChanged()
    }

    // Getter for input data list
    fun getInputDataList(): List<String> {
        // The same list instance is cleared and refilled on each call, so a list returned earlier
        // changes too. Rows with an empty account number are skipped: "123", "", "456" gives
        // ["123", "456"].
        inputDataList.clear()
        adapter.accounts.forEach{
            if(it.accountNumber.isEmpty())
                return@forEach
            inputDataList.add(it.accountNumber)
        }
        return inputDataList
    }

    val inputDataList = arrayListOf<String>()

    // Reduce the remaining account slots by the given count
    fun setCurrentAccountCount(count: Int) {
        remainingAccountSlots -= count
    }

    companion object
}
