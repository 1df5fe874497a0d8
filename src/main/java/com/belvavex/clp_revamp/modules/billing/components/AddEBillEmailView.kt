/*
 * A FrameLayout section that shows e-mail rows in a RecyclerView through an EmailAdapter and lets
 * the user add blank editable rows with a button. setData appends an address to the emails list
 * and hands that whole list back to the adapter. getInputDataList gathers the non-empty addresses
 * from the adapter's own emails.
 */
package com.belvavex.clp_revamp.modules.billing.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.billing.adapters.EmailAdapter

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.models.AddEBillEmailModel

import app.billing.binding.AddEBillEmailViewBinding as AddEBillEmailBinding

class AddEBillEmailView : FrameLayout {

    val binding: AddEBillEmailBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflate the custom view layout
        val view = LayoutInflater.from(context).inflate(R.layout.add_e_bill_email_view, this, false)
        addView(view)
        binding = AddEBillEmailBinding.bind(view)

        // Property initializers run before a secondary constructor's body, so adapter and emails,
        // declared below, are already set here.
        binding.recyclerView.adapter = adapter
        adapter.setData(emails)

        binding.addButton.setOnClickListener {
            // This handler passes the blank row to the adapter only and does not touch the emails
            // field.
            adapter.addData("", isEditable = true, setMandatory = false)

        }


    }

    val emails:ArrayList<AddEBillEmailModel> = ArrayList()

    /** A row's e-mail field lost focus (the adapter's second listener); the rows keep their text. */
    private fun onEmailFocusLost() {}
    var adapter:EmailAdapter =

        EmailAdapter({},
            {
                // The second handler runs when a row's field loses focus.
                onEmailFocusLost()

            })

    // Getter for input data list
    fun getInputDataList(): List<String> {
        // Cleared and refilled on every call, so lists returned earlier change too; null or empty
        // addresses are skipped.
        inputDataList.clear()
        adapter.emails.forEach {
            if(it.eBillEmail.isNullOrEmpty())
                return@forEach

            inputDataList.add(it.eBillEmail?:"")
        }
        return inputDataList
    }

    fun setData(email: String) {
        emails.add(AddEBillEmailModel(email,false,false))
        adapter?.setData(emails)
    }

    val inputDataList = arrayListOf<String>()


    companion object {
        const val DEFAULT_VALUE = 0
    }

}
