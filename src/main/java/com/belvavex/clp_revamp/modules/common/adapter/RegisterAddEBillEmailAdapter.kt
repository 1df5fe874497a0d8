/*
 * Shows a list of editable email rows, one per RegisterEmailModel, and reports edits and removals
 * through the two constructor callbacks. Each bind shows or hides an error tip based on
 * checkStatus. It restores the saved text and cursor, then swaps in a fresh TextWatcher. The row
 * writes typed text and cursor position back into its model, so rebinding a recycled view shows
 * what the user typed. setData replaces the list and rebinds every row. onCreateViewHolder builds
 * the row binding by looking up each child view by ID.
 */
package com.belvavex.clp_revamp.modules.common.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.event.ProfileCreationTracker as Tracker
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.RegisterEmailModel
import app.ui.binding.RegisterEmailItemBinding

class RegisterAddEBillEmailAdapter(
    private val removeListener: (RegisterEmailModel, Int) -> Unit,
    internal val addTextListener: (String, Int) -> Unit,
) : RecyclerView.Adapter<RegisterAddEBillEmailAdapter.ViewHolder>() {

    /**
     * Empty until setData is called. bindData reads it by position.
     */
    private var datas = listOf<RegisterEmailModel>()

    inner class ViewHolder(private val itemBinding: RegisterEmailItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bindData(position: Int, removeListener: (RegisterEmailModel, Int) -> Unit) {
            val model = datas[position]
            // Remove is offered only while more than one entry exists.
            itemBinding.tvRemove.isVisible = datas.size > 1

            itemBinding.tvRemove.setOnClickListener {
                // setText("") fires the watcher attached below. So addTextListener receives "" for
                // this position before removeListener runs.
                itemBinding.emailInput.setText("")
                model.inputEmail = ""
                removeListener.invoke(model, position)

                // Logs a fixed analytics event code on every remove tap.
                Tracker.trackEvent("CPLE06")
            }

            // Statuses not listed here leave the tip text and visibility from this view's previous
            // bind.
            when (model.checkStatus) {
                EBillingEmailCheckStatus.EMPTY, EBillingEmailCheckStatus.SUCCESS, EBillingEmailCheckStatus.WAIT_FOR_CHECK -> {
                    itemBinding.tvEmailAddressErrorTip.isVisible = false
                    itemBinding.tvEmailAddressErrorTip.text = ""
                }

                EBillingEmailCheckStatus.FAILED -> {
                    itemBinding.tvEmailAddressErrorTip.isVisible = true
                    itemBinding.tvEmailAddressErrorTip.text =
                        LanguageStrings.get(2131759869)
                }

                EBillingEmailCheckStatus.SAME -> {
                    itemBinding.tvEmailAddressErrorTip.isVisible = true
                    itemBinding.tvEmailAddressErrorTip.text =
                        LanguageStrings.get(2131757935)
                }

                else -> {}
            }

            // Detach the watcher left over from a previous binding of this recycled view
            if (itemBinding.emailInput.tag is TextWatcher) {
                itemBinding.emailInput.removeTextChangedListener(itemBinding.emailInput.tag as TextWatcher)
            }

            // Text is restored after the old watcher is removed and before the new one is
            // attached, so restoring it does not call addTextListener.
            itemBinding.emailInput.setText(model.inputEmail)
            if (model.selectionIndex == 0) {
                itemBinding.emailInput.setSelection(itemBinding.emailInput.text.length)
            } else {
                itemBinding.emailInput.setSelection(model.selectionIndex)
            }

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // Saves the cursor end so the next bind can restore it.
                        model.selectionIndex = Selection.getSelectionEnd(s)
                    }
                    model.inputEmail = s.toString()
                    // Sends the new text with the position captured at bind time.
                    addTextListener.invoke(s.toString(), position)
                }
            }


            itemBinding.emailInput.addTextChangedListener(watcher)
            // Keeping the watcher in the tag lets the next bind find and remove it.
            itemBinding.emailInput.tag = watcher

        }
    }


    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position, removeListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(2131558543, parent, false)
        // missingId is set before each lookup, so the exception names the first required view that
        // is not found.
        var missingId = 2131362878
        val emailInput = ViewBindings.findChildViewById<EditText>(view, 2131362878)
        if (emailInput != null) {
            missingId = 2131364647
            val tvEmailAddressErrorTip = ViewBindings.findChildViewById<TextView>(view, 2131364647)
            if (tvEmailAddressErrorTip != null) {
                missingId = 2131364649
                // This view only has to exist. It is not passed to the binding.
                if (ViewBindings.findChildViewById<TextView>(view, 2131364649) != null) {
                    missingId = 2131364762
                    val tvRemove = ViewBindings.findChildViewById<TextView>(view, 2131364762)
                    if (tvRemove != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws.
                        val layout = view as ConstraintLayout
                        return ViewHolder(
                            RegisterEmailItemBinding(layout, emailInput, tvEmailAddressErrorTip, tvRemove)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemId(position: Int): Long {
        // Each row's ID equals its position.
        return position.toLong()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<RegisterEmailModel>) {
        // Keeps the caller's list reference and rebinds all rows.
        this.datas = data
        notifyDataSetChanged()
    }
}
