/*
 * Shows e-mail input rows backed by `emails`, which is only ever replaced as a whole, by setData,
 * addData or an EmailWatcher edit. Each bind restores a row's error tip and text and hides the
 * remove control on the first row. It also attaches a fresh EmailWatcher and a focus listener that
 * calls itemOnFocusChangeListener when the field loses focus.
 */
package app.billing.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.movein.ui.GenericClickListener
import app.billing.binding.EmailItemBinding
import com.belvavex.clp_revamp.modules.billing.models.AddEBillEmailModel

class EmailAdapter(
    val itemDeleteListener: () -> Unit,
    val itemOnFocusChangeListener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var emails: List<AddEBillEmailModel> = mutableListOf()

    override fun getItemCount(): Int {
        return emails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EmailViewHolder).addClick(itemDeleteListener, itemOnFocusChangeListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmailAdapter.EmailViewHolder(
            this, EmailItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setData(data: List<AddEBillEmailModel>) {
        // Copies the input so later changes to the caller's list don't show here;
        // notifyDataSetChanged then rebinds every row.
        emails = data.toMutableList()
        notifyDataSetChanged()
    }

    class EmailViewHolder(val adapter: EmailAdapter, val binding: EmailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var watcher: EmailWatcher? = null
        fun addClick(itemDeleteListener: () -> Unit, itemOnFocusChangeListener: () -> Unit, position: Int) {
            val model = adapter.emails[position]
            binding.tvPrimaryEmailErrorTip.visibility =
                if (model.isError) View.VISIBLE else View.GONE
            // Detached before setText so that loading this row's address doesn't run the watcher
            // left from the row this view showed before.
            watcher?.let { binding.primaryEmailEt.removeTextChangedListener(it) }
            binding.primaryEmailEt.setText(model.eBillEmail.toString())
            // Row 0 cannot be removed; rows 1 and up show the remove control.
            binding.tvRemoveOtherEmailOne.visibility = if (position == 0) View.GONE else View.VISIBLE
            watcher = EmailWatcher(this, position, model)
            binding.primaryEmailEt.addTextChangedListener(watcher)
            binding.primaryEmailEt.onFocusChangeListener = FocusChangeListener2(itemOnFocusChangeListener, 0)
            binding.tvRemoveOtherEmailOne.setOnClickListener(
                GenericClickListener(adapter, position, itemDeleteListener, 1)
            )
        }
    }
    /** The e-mail rows (the form reads and rewrites them). */
    val dataList: List<AddEBillEmailModel> get() = emails
    
    /** Adds a blank (or given) e-mail row. */
    fun addData(email: String, isEditable: Boolean, setMandatory: Boolean) {
        emails = emails + AddEBillEmailModel(email, false, false)
        // For example, growing from 2 to 3 rows reports an insert at index 2.
        notifyItemInserted(emails.size - 1)
    }
}
