/*
 * Shows each EEUSAddProductsModel as a card with its equipment details, purchase data and edit and
 * delete buttons. onCreateViewHolder inflates the card layout, checks that every required child
 * exists and wraps the ones it uses into an EeusProductItemBinding. onBindViewHolder fills those
 * views from one item and wires the buttons to the clickEdit and clickDelete callbacks with that
 * item. The list is replaced by assigning items, and the adapter calls no notify method itself, so
 * redrawing after a change is left to the caller.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import app.ui.binding.EeusProductItemBinding

class EeusProductAdapter(
    val clickEdit: (EEUSAddProductsModel) -> Unit,
    val clickDelete: (EEUSAddProductsModel) -> Unit
) : RecyclerView.Adapter<EeusProductAdapter.EeusProductViewHolder>() {

    var items: List<EEUSAddProductsModel> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: EeusProductViewHolder, position: Int) {
        val item = items[position]
        // The first non-null of baseline, new and old equipment supplies the details, so an item
        // with both baseline and new equipment shows the baseline one.
        val equipment = item.baselineEquipment ?: item.newEquipment ?: item.oldEquipment
        val eeusItem = item.eeusEquipment
        val binding = holder.binding

        // Each text is set only when its value is non-null; otherwise the view keeps whatever text
        // it already has.
        eeusItem?.let { binding.label.text = it.label }
        equipment?.let {
            it.brand?.let { brand -> binding.brand.text = brand }
            it.model?.let { model -> binding.model.text = model }
            it.quantity?.let { quantity -> binding.quantity.text = quantity }
            it.unitPrice?.let { unitPrice -> binding.unitPrice.text = unitPrice }
        }
        item.invoiceReceiptNumber?.let { binding.invoiceReceiptNumber.text = it }
        item.dateOfPurchase?.let { binding.dateOfPurchase.text = it }

        // The badge is gone when fromSalesOrder is true and stays visible when it is false or
        // null.
        binding.salesOrderBadge.isGone = item.fromSalesOrder == true
        // Listeners are reset on every bind so that a recycled holder reports the item it now
        // shows, not an earlier one.
        binding.editButton.setOnClickListener {
            clickEdit.invoke(item)
        }
        binding.deleteButton.setOnClickListener {
            clickDelete(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EeusProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558524, parent, false)

        // Looks up a child of the inflated layout; a missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups whose result is not kept still make those views required: a layout without any
        // of them throws before the binding is built.
        requireChild<Guideline>(2131363066)
        requireChild<ImageView>(2131363244)
        val salesOrderBadge = requireChild<LinearLayout>(2131363411)
        val brand = requireChild<TextView>(2131364579)
        requireChild<TextView>(2131364580)
        val dateOfPurchase = requireChild<TextView>(2131364625)
        requireChild<TextView>(2131364626)
        val deleteButton = requireChild<TextView>(2131364627)
        val editButton = requireChild<TextView>(2131364640)
        val invoiceReceiptNumber = requireChild<TextView>(2131364676)
        requireChild<TextView>(2131364677)
        val model = requireChild<TextView>(2131364694)
        requireChild<TextView>(2131364695)
        val unitPrice = requireChild<TextView>(2131364730)
        requireChild<TextView>(2131364731)
        val label = requireChild<TextView>(2131364737)
        requireChild<TextView>(2131364738)
        val quantity = requireChild<TextView>(2131364750)
        requireChild<TextView>(2131364751)

        val binding = EeusProductItemBinding(
            view as ConstraintLayout, salesOrderBadge, brand, dateOfPurchase,
            deleteButton, editButton, invoiceReceiptNumber, model, unitPrice,
            label, quantity
        )
        return EeusProductViewHolder(binding)
    }

    inner class EeusProductViewHolder(val binding: EeusProductItemBinding) : RecyclerView.ViewHolder(binding.root)
}
