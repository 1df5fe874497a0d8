package app.consumption.bindings

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.consumption.models.ContractListModel

/**
 * The contract landing screen's views (ConsumptionContractLandingScreen.onCreateView): c the title
 * bar, d_3 the contract list section, e the account selector.
 */
class ContractLandingBinding(
    val rootView: LinearLayout,
    val c: ToolbarBinding,
    val d_3: ContractListPart,
    val e: ToolbarBinding,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The contract list section: the two sort headers, the count title, search field and list. */
class ContractListPart(
    val rootLayout: ConstraintLayout,
    val accountNumLabel: TextView,
    val contractsRv: RecyclerView,
    val noDataTv: TextView,
    val searchEt: EditText,
    val clearSearchIv: ImageView,
    val addressLabel: TextView,
    val buttonView: TextView
) {
    val contentView: EditText get() = searchEt
}

/** The contract rows (contract number and address); a tap opens the consumption page of the selected account. */
class ContractListAdapter(private val onSelect: () -> Unit) : RecyclerView.Adapter<ContractListAdapter.Row>() {
    @JvmField
    var items: List<ContractListModel> = emptyList()

    class Row(val layout: LinearLayout, val number: TextView, val address: TextView) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val number = TextView(parent.context)
        val address = TextView(parent.context)
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(number, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(address, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f))
        }
        return Row(layout, number, address)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.number.text = item.contractNumber?.toString() ?: ""
        holder.address.text = item.address ?: ""
        holder.layout.setOnClickListener { onSelect() }
    }

    override fun getItemCount(): Int = items.size
}

/** The handlers read the screen's error handler as a lazy value (`errorHandler.value`). */
internal val ClpErrorHandler.value: ClpErrorHandler get() = this
